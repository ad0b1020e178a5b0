/*
 * Supplies CreationExtras for an owner that is resolved lazily. A non-null value from the optional
 * producer wins. Otherwise the owner's default extras are used when it implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty when it does not.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class CollaboratorsFragmentExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return extras ?: when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
