/*
 * Calls the wrapped owner function again on every invocation, with no caching.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
