/*
 * Returns a lambda yielding the hosting activity's default view model factory when called.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun ActivityViewModelFactoryProducer(fragment: Fragment): () -> ViewModelProvider.Factory =
    { fragment.requireActivity().defaultViewModelProviderFactory }
