package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras for activity-scoped view models.
 */
class ActivityCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val thisActivityViewModels: Fragment): () -> CreationExtras {
    // Falls back to the activity's default extras when no producer is given or it yields none
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached.
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
