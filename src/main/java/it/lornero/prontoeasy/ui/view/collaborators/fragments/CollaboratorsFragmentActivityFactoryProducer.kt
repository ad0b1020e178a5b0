/*
 * Returns the host activity's default ViewModelProvider.Factory, read again on each call.
 * requireActivity throws if the fragment is not attached at that moment.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class CollaboratorsFragmentActivityFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
