/*
 * Wraps an owner producer as a function object, and each call runs the producer again.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
