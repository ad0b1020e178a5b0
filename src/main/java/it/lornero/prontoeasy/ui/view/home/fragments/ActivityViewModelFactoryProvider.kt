/*
 * Supplies the host activity's default view model factory, read at each call, when the fragment
 * must be attached to an activity.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
