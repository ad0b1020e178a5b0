/*
 * Hands out the host activity's view model store, so view models fetched with it live in the
 * activity's scope.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Equivalent to `{ requireActivity().viewModelStore }` */
class ActivityViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
