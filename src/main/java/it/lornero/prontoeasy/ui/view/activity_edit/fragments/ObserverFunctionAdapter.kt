package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equal to any adapter that wraps an equal function
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Forwards each emitted value to the wrapped function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped function, so wrapping the same function twice gives equal
     * observers.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Matches equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()
}
