/*
 * Supplies CreationExtras from the given producer when it yields a non-null value, otherwise from
 * the host activity's defaults; requireActivity throws if the fragment is detached.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ProfileFragmentActivityCreationExtras(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        return factoryPromise ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
