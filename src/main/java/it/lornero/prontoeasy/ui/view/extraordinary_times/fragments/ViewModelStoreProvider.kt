/*
 * Returns the view model store of the lazily resolved owner, resolving the owner on the first
 * call.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
