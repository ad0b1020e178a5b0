/*
 * Supplies a ViewModel factory: the lazily resolved owner's default factory if it offers one,
 * otherwise the fragment's own default factory. Reading ownerDelegate.value forces the owner to be
 * created on the first call.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileFragmentOwnerViewModelFactory(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory)
    }
}
