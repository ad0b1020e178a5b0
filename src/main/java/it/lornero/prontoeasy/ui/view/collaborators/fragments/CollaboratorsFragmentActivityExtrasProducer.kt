/*
 * Supplies ViewModel CreationExtras. A non-null result from the optional producer wins; otherwise
 * the host activity's default extras are used, and requireActivity throws if the fragment is
 * detached.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CollaboratorsFragmentActivityExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment)
    : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
