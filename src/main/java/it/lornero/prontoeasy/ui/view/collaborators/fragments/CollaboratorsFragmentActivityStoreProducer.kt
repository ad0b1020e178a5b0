/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are scoped to the activity.
 * It throws if the fragment is detached.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class CollaboratorsFragmentActivityStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
