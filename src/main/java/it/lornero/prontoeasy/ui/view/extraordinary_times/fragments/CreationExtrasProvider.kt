/*
 * Supplies the CreationExtras used to build a ViewModel, wrapped as a function object.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Falls back in order: the producer's non-null result, then the owner's default extras if it
     * has a default factory, then CreationExtras.Empty. The owner Lazy is resolved only when the
     * producer is absent or returns null.
     */
    override fun invoke() = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
