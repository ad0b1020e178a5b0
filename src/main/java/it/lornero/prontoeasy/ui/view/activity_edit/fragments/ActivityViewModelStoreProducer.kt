/*
 * Returns the host activity's ViewModelStore, so ViewModels stored through it are shared across
 * that activity's fragments.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val thisActivityViewModels: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
