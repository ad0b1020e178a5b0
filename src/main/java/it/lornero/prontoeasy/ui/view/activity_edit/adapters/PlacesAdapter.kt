package it.lornero.prontoeasy.ui.view.activity_edit.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.places.api.model.AutocompletePrediction

import it.lornero.prontoeasy.databinding.ViewHolderPlaceItemBinding

class PlacesAdapter(
    private val places: MutableList<AutocompletePrediction>,
    private val onPlaceSelectListener: OnPlaceSelectListener
) : RecyclerView.Adapter<PlacesAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: ViewHolderPlaceItemBinding,
        onPlaceSelectListener: OnPlaceSelectListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // Set the click listener for the root view within the ViewHolder
            itemBinding.root.setOnClickListener {
                // Check if we have a valid adapter position to avoid -1 error
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // Only the position is passed on, so the listener must look up the prediction
                    // in the same list this adapter shows.
                    onPlaceSelectListener.onPlaceSelected(absoluteAdapterPosition)
                }
            }
        }

        fun bindPlace(place: AutocompletePrediction) {
            // Passing null as the style gives the full text with no highlighting of the matched
            // parts.
            itemBinding.place.text = place.getFullText(null)
        }
    }

    /**
     * Called with an adapter position, never NO_POSITION.
     */
    interface OnPlaceSelectListener {
        fun onPlaceSelected(position: Int)
    }

    // Inflates the layout for each item and returns a new ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderPlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onPlaceSelectListener)
    }

    // Returns the size of your dataset
    override fun getItemCount() = places.size


    // Binds the data to the ViewHolder for an item
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Call the bindPlace method from the ViewHolder to bind the data
        holder.bindPlace(places[position])
    }
}
