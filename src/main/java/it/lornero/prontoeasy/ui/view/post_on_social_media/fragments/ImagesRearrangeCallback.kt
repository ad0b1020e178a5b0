/*
 * Lets the user reorder the publish screen's photo list by dragging, keeping the view model's
 * publishingPhotos in the same order as the adapter rows. Drag start and release arrive through
 * onSelectedChanged. It shares a job holder with its creator: a drag start cancels any pending
 * reset, and a release schedules one that lowers the list's translationZ after 500 ms.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.view.HapticFeedbackConstants
import android.view.animation.AnimationUtils

import androidx.core.view.get
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import it.lornero.prontoeasy.R

import java.util.Collections

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dragging is allowed in all four directions; the swipe flags are 0, so swiping is disabled.
 */
class ImagesRearrangeCallback(private val jobRvPhotos: Ref.ObjectRef<Job?>, val fragment: PublishFragment) :
    SimpleCallback(
        ItemTouchHelper.DOWN or ItemTouchHelper.UP or
                ItemTouchHelper.START or ItemTouchHelper.END,
        0
    ) {

    override fun onMove(
        recyclerView: RecyclerView,
        source: ViewHolder,
        target: ViewHolder
    ): Boolean {
        val fromPosition = source.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition

        // Moves the item by adjacent swaps so the rows between shift by one. For example, dragging
        // from 1 to 3 swaps (1,2) then (2,3), so the item ends at 3 and the old items 2 and 3 move
        // up to 1 and 2.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(fragment.managePublishViewModel.publishingPhotos, i, i + 1)

            }
        } else {
            // Dragging upward works the same way in reverse: from 3 to 1 swaps (3,2) then (2,1).
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(fragment.managePublishViewModel.publishingPhotos, i, i - 1)
            }
        }
        // The adapter is told of the move only after the backing list already matches it.
        recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)

        return false
    }

    //Called when the user swipes the RecyclerView item.
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
    }


    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {

            // Cancels the reset left by the previous release so it cannot lower the list in the
            // middle of this drag.
            jobRvPhotos.element?.cancel()
            fragment.binding?.rvPhotos?.translationZ = 0.1f


            fragment.requireActivity().window.decorView
                .performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            viewHolder?.itemView?.let { itemView ->

                itemView.startAnimation(
                    AnimationUtils.loadAnimation(
                        fragment.requireContext(), R.anim.shrink
                    )
                )

            }

        } else {

            // Any other state, such as the end of a drag, schedules the reset. The job is stored
            // so the next drag start can cancel it.
            jobRvPhotos.element = fragment.managePublishViewModel.viewModelScope.launch(Dispatchers.Main) {

                delay(500L)

                fragment.binding?.rvPhotos?.translationZ = 0.0f

            }
        }
    }
}
