/*
 * Adapts a Kotlin function into an Observer that forwards each value it receives to that function.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ExtraordinaryTimesObserver(private val function: (Any) -> Unit) : Observer<Any>,
    FunctionAdapter {
    override fun onChanged(value: Any) = function(value)
    override fun equals(other: Any?): Boolean {
        // Equality compares the wrapped functions, so two adapters around the same function match.
        // hashCode uses the same delegate to stay consistent with equals.
        if (other is Observer<*> && other is FunctionAdapter)
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function as Function<*>
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
