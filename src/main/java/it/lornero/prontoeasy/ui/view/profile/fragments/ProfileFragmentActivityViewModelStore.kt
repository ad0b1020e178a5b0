/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it are scoped to the
 * activity.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ProfileFragmentActivityViewModelStore(
        private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
