/*
 * Returns the ViewModelStore of the lazily resolved owner; reading ownerDelegate.value resolves
 * that owner on first use.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class CollaboratorsFragmentStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
