/*
 * Turns a one-argument function into a LiveData Observer whose onChanged forwards each value
 * unchanged. equals and hashCode delegate to the wrapped function through FunctionAdapter, so two
 * observers around the same function compare equal and hash alike.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to the wrapped function

internal class CollaboratorsFragmentSamObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
