/*
 * Returns the store of the lazily resolved owner, resolving that owner the first time it is asked.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
