/*
 * Returns a lambda that yields the hosting activity's view model store when called.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
fun ActivityViewModelStoreProducer(fragment: Fragment): () -> ViewModelStore = { fragment.requireActivity().viewModelStore }
