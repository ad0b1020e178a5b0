/*
 * Yields the host activity's view-model store, read on each call, so the fragment must be attached
 * then.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
