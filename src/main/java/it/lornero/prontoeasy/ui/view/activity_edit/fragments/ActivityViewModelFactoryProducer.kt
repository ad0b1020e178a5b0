/*
 * Returns the host activity's default ViewModel factory, read when invoked, so the fragment must
 * be attached at that moment.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val thisActivityViewModels: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
