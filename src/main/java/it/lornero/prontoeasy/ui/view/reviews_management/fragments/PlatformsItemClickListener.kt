package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import androidx.lifecycle.lifecycleScope
import it.lornero.prontoeasy.data.model.reviews_managing.Filter
import it.lornero.prontoeasy.data.model.reviews_managing.ReviewPlatform
import it.lornero.prontoeasy.databinding.DialogListBinding
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.FiltersAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.PlatformsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles a tap in the platforms bottom sheet: stores the platform tag on the filter, then reloads
 * reviews for the activity already chosen.
 */
class PlatformsItemClickListener(
    private val platforms: List<ReviewPlatform>,
    private val filter: Filter,
    private val dialogBinding: DialogListBinding,
    private val fragment: ReviewsFragment,
    private val dialog: BottomSheetDialog

): PlatformsAdapter.OnItemClickListener {
    /**
     * Old and new positions may be equal; the toggle below then leaves the row selected, since it
     * was just cleared.
     */
    override fun onItemClicked(position: Int) {
        val selectedPlatform=platforms[position]

        //salvo il tag in stringa della piattaforma
        filter.selectedTag=selectedPlatform.tag

        //Ricordo il selected precedente
        val oldSelectedPosition=(dialogBinding.list.adapter as PlatformsAdapter).selectedPosition
        //deseleziono quello vecchio
        platforms[oldSelectedPosition].selected=false
        //e seleziono quello nuovo
        platforms[position].selected=!platforms[position].selected
        //aggiorno la posizione selected
        (dialogBinding.list.adapter as PlatformsAdapter).selectedPosition=position
        //aggiorno le icone del check selected
        (dialogBinding.list.adapter as PlatformsAdapter).notifyItemChanged(oldSelectedPosition)
        (dialogBinding.list.adapter as PlatformsAdapter).notifyItemChanged(position)

        fragment.lifecycleScope.launch {
            // Short pause so the updated check mark is visible before dismissing.
            delay(350) //ritardo di 0,35 secondi
            //chiudo
            dialog.dismiss()
            //Setto il nome del filtro sul caption dopo aver scelto
            filter.title=selectedPlatform.name
            //selected è false solo per la prima voce
            filter.selected= (position != 0)
            // Redraws only the changed chip; indexOf depends on Filter equality and yields -1 if
            // it is gone.
            val index=(fragment.binding?.rvFilters?.adapter as FiltersAdapter).filters.indexOf(filter)
            (fragment.binding?.rvFilters?.adapter as FiltersAdapter).notifyItemChanged(index)


            //Ora richiedo le nuove reviews per l'attività selezionata
            //Cerco quindi l'activity id che ho nel suo filter
            val activityId=(fragment.binding?.rvFilters?.adapter as FiltersAdapter).filters.firstOrNull {
                // Reads the activity id saved by the activities listener; it is null if no
                // activity was picked.
                it.name == "activities" }?.selectedId
            //Dal viewmodel acquisisco l'attività usando quello...
            val selectedActivity=fragment.activitiesViewModel.activities.firstOrNull { it.id==activityId }
            // With no matching activity nothing is fetched, so a platform change alone never
            // triggers a request.
            if(selectedActivity!=null) {
                // The id here comes from the view model's activity, unlike the activities
                // listener, which passes activityId.
                fragment.fetchingReviews(
                    reviewsManagingViewModel = fragment.reviewsManagingViewModel,
                    appAccessToken = fragment.appAccessToken,
                    activityType = selectedActivity.activityType?.type?:"",
                    activityId = selectedActivity.id,
                    status = false,
                    platform = selectedPlatform.tag
                )
            }
        }
    }
}
