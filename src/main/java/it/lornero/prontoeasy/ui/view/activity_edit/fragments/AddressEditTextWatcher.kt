/*
 * Drives address autocomplete for the edit dialog. Each text change clears any previously chosen
 * place and sends a Places autocomplete query limited to Italy. It then launches a coroutine that
 * waits for the query and fills the suggestion list. Picking a suggestion writes its full text
 * into the field and fetches the place details; on success it stores the place id and coordinates.
 * Results return through the Ref.ObjectRef holders passed in, so the caller reads the chosen place
 * from those shared holders.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

import it.lornero.prontoeasy.databinding.DialogEditActivityFieldBinding
import it.lornero.prontoeasy.ui.view.activity_edit.adapters.PlacesAdapter

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The holders are shared with the creator, and placesTask and placeJob carry the latest query and
 * coroutine across calls so each new keystroke can replace them.
 */
class AddressEditTextWatcher(
    private val dialogBinding: DialogEditActivityFieldBinding,
    private val placeId: Ref.ObjectRef<String?>,
    private val latitude: Ref.ObjectRef<String?>,
    private val longitude: Ref.ObjectRef<String?>,
    private val placesToken: AutocompleteSessionToken,
    private val placesTask: Ref.ObjectRef<Task<FindAutocompletePredictionsResponse>>,
    private val placesClient: PlacesClient,
    private val placeJob: Ref.ObjectRef<Job>,
    private val fragment: ActivityEditFragment,
    private val placeFields: ArrayList<Place.Field>
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, start: Int, end: Int, count: Int) {}

    override fun onTextChanged(p0: CharSequence?, start: Int, end: Int, count: Int) {}

    override fun afterTextChanged(newText: Editable?) {
        if (dialogBinding.rvPlaces.visibility == View.GONE) {
            dialogBinding.rvPlaces.visibility = View.VISIBLE
        }

        // Any edit discards earlier coordinates, and they are set again only by a selection whose
        // place fetch succeeds.
        placeId.element = null
        latitude.element = null
        longitude.element = null

        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(placesToken)
            .setQuery(newText.toString())
            .setCountries(listOf("IT"))
            .build()

        placesTask.element = placesClient.findAutocompletePredictions(request)

        if (placeJob.element?.isActive == true) {
            placeJob.element?.cancel()
        }

        placeJob.element = fragment.activityDataStoreViewModel.viewModelScope.launch(Dispatchers.IO) {
            // Block off the main thread until the predictions arrive or time out
            try {
                // Await throws on failure or after the 60-second timeout, and the exception is
                // only printed, so the listener below is still attached and checks success itself.
                Tasks.await(placesTask.element!!, 60, TimeUnit.SECONDS)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The holder is read again here, so if a newer keystroke has replaced the task, the
            // listener lands on that newer one. Play Services calls this listener on the main
            // thread, where setting the adapter is allowed.
            placesTask.element?.addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val autocompletePredictions = task.result.autocompletePredictions
                for (prediction in autocompletePredictions) {
                    Log.d(ActivityEditFragment.TAG, prediction.toString())
                }

                dialogBinding.rvPlaces.adapter = PlacesAdapter(
                    autocompletePredictions,
                    object : PlacesAdapter.OnPlaceSelectListener {
                        override fun onPlaceSelected(position: Int) {
                            dialogBinding.fieldEditText.setText(
                                autocompletePredictions[position].getFullText(null)
                            )

                            // Only the fields listed in placeFields are returned, so latLng is
                            // filled only if that list asks for it.
                            val request = FetchPlaceRequest.builder(
                                autocompletePredictions[position].placeId, placeFields
                            ).build()

                            val task = placesClient.fetchPlace(request)
                            task.addOnSuccessListener {
                                val place = it.place
                                placeId.element = autocompletePredictions[position].placeId
                                latitude.element = place.latLng?.latitude.toString()
                                longitude.element = place.latLng?.longitude.toString()
                            }

                            // The list is hidden at once, without waiting for the fetch to finish.
                            dialogBinding.rvPlaces.visibility = View.GONE
                        }
                    }
                )
            }
        }
    }
}
