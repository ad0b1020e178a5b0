/*
 * Returns the host activity's default view-model factory, looked up anew through the fragment on
 * each call.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
