/*
 * Wraps a lambda as a LiveData Observer. Equality and hashing come from the wrapped function, so
 * two wrappers of the same lambda count as one observer.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ChatRoomFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(data: Any?) {
        function(data)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(otherValue: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal; any other object
        // compares unequal.
        if (otherValue is Observer<*> && otherValue is FunctionAdapter) {
            return functionDelegate == otherValue.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
