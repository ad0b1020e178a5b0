/*
 * Wraps a lambda as a lifecycle Observer. Equality and hash code come from the wrapped function,
 * so two wrappers around the same lambda compare equal, which matters when an observer is looked
 * up or removed.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ProfileFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) = function(value)
}
