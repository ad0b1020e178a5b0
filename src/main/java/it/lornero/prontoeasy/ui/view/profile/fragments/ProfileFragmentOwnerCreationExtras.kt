/*
 * Picks CreationExtras in order: the producer's non-null result first, then the owner's default
 * extras if the owner has a default factory, else CreationExtras.Empty. Because the owner comes
 * from a Lazy, it is resolved only when the producer yields nothing.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ProfileFragmentOwnerCreationExtras(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        if (factoryPromise != null) {
            return factoryPromise
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
