/*
 * Returns the ViewModelStore of the lazily resolved owner, and the first call forces that owner to
 * be produced.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileFragmentOwnerViewModelStore(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
