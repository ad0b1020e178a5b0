/*
 * Binds Google Business locations to selectable rows, each showing a title, an address built from
 * the location's address fields, and colours that show selection. Clicks pass the holder's current
 * adapter position to OnActivitySelectListener, and the caller owns the selection: it changes each
 * Location's selected flag and notifies this adapter, which then binds the rows again. The list is
 * read by reference on every bind, so the caller has to keep it in step with the notify calls it
 * makes.
 */
package it.lornero.prontoeasy.ui.view.google_connection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.google_business.Location
import it.lornero.prontoeasy.databinding.GoogleActivityListViewHolderBinding

/**
 * The caller shares googleLocations with this adapter and changes it in place (the fragment clears
 * it, refills it and changes selected flags), so every change has to be followed by the matching
 * notify call.
 */
class GoogleLocationsAdapter(private val googleLocations: List<Location>,
                           private val onActivitySelectListener: OnActivitySelectListener)
    : RecyclerView.Adapter<GoogleLocationsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GoogleActivityListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onActivitySelectListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindActivity(googleLocations[position])
    }

    override fun getItemCount(): Int {
        return googleLocations.size
    }

    interface OnActivitySelectListener {
        fun onActivitySelected(position: Int)
    }

    /**
     * Holders are recycled, so bindActivity resets the name, the address, the tint, both text
     * colours and both indicator visibilities on every bind.
     */
    class ViewHolder(private val itemBinding: GoogleActivityListViewHolderBinding,
                     onActivitySelectListener: OnActivitySelectListener)
        : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemView.setOnClickListener {
                // A click that comes while the holder has no position (during removal or before
                // layout) is ignored, so the listener never gets NO_POSITION as an index.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onActivitySelectListener.onActivitySelected(absoluteAdapterPosition)
                }
            }
        }

        fun bindActivity(googleLocation: Location) {
            itemBinding.activityName.text = googleLocation.title
            // The address is cleared first, so a recycled holder whose new location has no address
            // does not keep the previous row's address.
            itemBinding.activityAddress.text = ""

            // The address is made of the first address line, the postal code, the locality and the
            // administrative area, and each missing part is passed as an empty string. For example
            // "Main St 1", "12345", "Springfield", "XY" gives "Main St 1, 12345 Springfield XY".
            googleLocation.address?.let { address ->
                itemBinding.activityAddress.text =
                    String.format("%1s, %2s %3s %4s",
                        address.addressLines?.firstOrNull() ?: "",
                        address.postalCode ?: "",
                        address.locality ?: "",
                        address.administrativeArea ?: ""
                )
            }

            // Selected rows use the same colours in both themes. The address is set in grey_da so
            // it stays readable on the purple tint.
            if (googleLocation.selected) {
                itemView.backgroundTintList = AppCompatResources.getColorStateList(itemView.context,
                    R.color.purple_6b
                )

                itemBinding.activityName.setTextColor(ContextCompat.getColor(itemView.context,
                    R.color.white
                ))
                itemBinding.activityAddress.setTextColor(ContextCompat.getColor(itemView.context,
                    R.color.grey_da
                ))

                itemBinding.viewSelected.visibility = View.VISIBLE
                itemBinding.viewUnselected.visibility = View.INVISIBLE
            }

            else {
                itemBinding.viewSelected.visibility = View.INVISIBLE
                itemBinding.viewUnselected.visibility = View.VISIBLE

                // Only an explicit default of MODE_NIGHT_YES set through AppCompatDelegate picks
                // the dark palette; any other default mode takes the light branch.
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                    itemView.backgroundTintList = AppCompatResources.getColorStateList(itemView.context,
                        R.color.white
                    )
                    itemBinding.activityName.setTextColor(ContextCompat.getColor(itemView.context,
                        R.color.black_21
                    ))
                    itemBinding.activityAddress.setTextColor(ContextCompat.getColor(itemView.context,
                        R.color.grey_40
                    ))
                }

                else {
                    itemView.backgroundTintList = AppCompatResources.getColorStateList(itemView.context,
                        R.color.grey_40
                    )
                    itemBinding.activityName.setTextColor(ContextCompat.getColor(itemView.context,
                        R.color.white
                    ))
                    itemBinding.activityAddress.setTextColor(ContextCompat.getColor(itemView.context,
                        R.color.white
                    ))
                }
            }
        }
    }
}
