/*
 * Returns the lazily resolved owner's ViewModelStore; the first call resolves the Lazy and later
 * calls reuse that owner.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
