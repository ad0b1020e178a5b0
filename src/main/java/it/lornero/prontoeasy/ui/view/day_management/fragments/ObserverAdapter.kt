package it.lornero.prontoeasy.ui.view.day_management.fragments

import androidx.lifecycle.Observer

/**
 * Bridges a plain function to Observer, so it can be registered and later removed.
 */
internal class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean = other is ObserverAdapter && this.function == other.function

    /**
     * Kept consistent with equals, which compares only the wrapped function.
     */
    override fun hashCode(): Int = this.function.hashCode()
}
