/*
 * Handles a tap in the bottom-sheet list of activities. It stores the chosen activity in the
 * fragment's view model and its id in the filter, then moves the check mark from the previously
 * selected row to the tapped one. After a short pause it closes the sheet, shows the activity name
 * on the filter chip and requests reviews for that activity. The adapter's selectedPosition must
 * already hold a valid row index before the first tap, because it indexes activities directly. The
 * request takes its platform from the tag of the filter named "platforms", so both filters apply
 * together.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import androidx.lifecycle.lifecycleScope
import it.lornero.prontoeasy.data.model.reviews_managing.Filter
import it.lornero.prontoeasy.data.model.reviews_managing.ReviewActivity
import it.lornero.prontoeasy.databinding.DialogListBinding
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.ActivitiesAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.FiltersAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivitiesItemClickListener (
    private val activities: List<ReviewActivity>,
    private val fragment: ReviewsFragment,
    private val filter: Filter,
    private val dialogBinding: DialogListBinding,
    private val dialog: BottomSheetDialog
): ActivitiesAdapter.OnItemClickListener {
    override fun onItemClicked(position: Int) {
        val selectedActivity=activities[position]
        //salvo l'attività selezionata
        fragment.reviewsManagingViewModel.selectedActivity = selectedActivity
        filter.selectedId=selectedActivity.id

        //Ricordo il selected precedente
        val oldSelectedPosition=(dialogBinding.list.adapter as ActivitiesAdapter).selectedPosition
        //deseleziono quello vecchio
        activities[oldSelectedPosition].selected=false
        //e seleziono quello nuovo
        activities[position].selected=!activities[position].selected
        //aggiorno la posizione selected
        (dialogBinding.list.adapter as ActivitiesAdapter).selectedPosition=position
        //aggiorno le icone del check selected
        (dialogBinding.list.adapter as ActivitiesAdapter).notifyItemChanged(oldSelectedPosition)
        (dialogBinding.list.adapter as ActivitiesAdapter).notifyItemChanged(position)

        fragment.lifecycleScope.launch {
            // This runs in the fragment's lifecycleScope, so it is cancelled if that lifecycle
            // ends during the 400 ms wait.
            delay(400) //ritardo di 0,4 secondi
            //chiudo
            dialog.dismiss()
            //Setto il nome del filtro sul caption dopo aver scelto
            filter.title=activities[position].name
            // Finds this filter's chip so only that row is redrawn with the new title.
            val index=(fragment.binding?.rvFilters?.adapter as FiltersAdapter).filters.indexOf(filter)
            (fragment.binding?.rvFilters?.adapter as FiltersAdapter).notifyItemChanged(index)


            //Ora richiedo le nuove reviews per l'attività selezionata
            fragment.fetchingReviews(   reviewsManagingViewModel = fragment.reviewsManagingViewModel,
                appAccessToken =fragment.appAccessToken,
                activityType = selectedActivity.activityType,
                activityId = selectedActivity.activityId,
                status = false,
                platform = (fragment.binding?.rvFilters?.adapter as FiltersAdapter).filters.firstOrNull {
                    // If there is no "platforms" filter or it has no tag, the request gets an
                    // empty string.
                    it.name == "platforms" }?.selectedTag ?: "")


        }



    }
}
