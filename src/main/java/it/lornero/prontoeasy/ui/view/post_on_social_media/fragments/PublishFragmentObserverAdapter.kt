/*
 * Wraps a function that takes Any? as a LiveData Observer, with equality and hash code taken from
 * the wrapped function, so two adapters around the same function compare equal.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a (Any?) -> Unit function to the Observer interface
 */
private class PublishFragmentObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val isFunctionEquals = other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
        return isFunctionEquals
    }

    override fun hashCode() = functionDelegate.hashCode()
}
