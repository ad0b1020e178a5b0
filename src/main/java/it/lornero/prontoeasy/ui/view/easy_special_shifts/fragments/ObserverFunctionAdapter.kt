package it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; two adapters are equal when they wrap the same function.
internal class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality compares only the wrapped function, so removing an observer works with a new
     * adapter around the same function.
     */
    override fun equals(other: Any?) =
        when {
            other is Observer<*> && other is FunctionAdapter ->
                getFunctionDelegate() == other.functionDelegate
            else -> false
        }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Derived from the wrapped function to stay consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
