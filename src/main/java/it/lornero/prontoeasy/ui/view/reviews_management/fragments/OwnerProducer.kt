/*
 * Adapts an untyped owner producer to a ViewModelStoreOwner producer; a result of any other type
 * throws ClassCastException.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
