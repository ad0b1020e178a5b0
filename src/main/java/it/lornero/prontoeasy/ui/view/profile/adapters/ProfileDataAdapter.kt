/*
 * Shows a list of profile fields in a RecyclerView with one of two row layouts per item, and the
 * item's layoutType resource id doubles as the view type. onCreateViewHolder builds the matching
 * holder and onBindViewHolder fills it. Each bound row is then styled by its position: rounded top
 * corners on the first row, rounded bottom corners on the last, and a flat color in between. The
 * color is dark or light depending on the app's default night mode, and the divider is hidden only
 * on the last row. Text rows pass taps to the supplied listener, and image rows handle no taps.
 */
package it.lornero.prontoeasy.ui.view.profile.adapters

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.ProfileDataField
import it.lornero.prontoeasy.databinding.ViewHolderProfileDataImageBinding
import it.lornero.prontoeasy.databinding.ViewHolderProfileDataTextBinding

class ProfileDataAdapter(
    val profileDataList: MutableList<ProfileDataField>,
    private val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter position of a tapped text row, which is RecyclerView.NO_POSITION when
     * the row is no longer in the adapter.
     */
    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }

    /**
     * A null layoutType throws here because of the non-null assertion, so every item needs a
     * layout id.
     */
    override fun getItemViewType(position: Int): Int {
        return profileDataList[position].layoutType!!
    }

    /**
     * Both bindings are inflated on each call, and only the one matching viewType is wrapped in a
     * holder; any viewType other than the image layout gets a text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBindingImage = ViewHolderProfileDataImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val itemBindingText = ViewHolderProfileDataTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return if (viewType == R.layout.view_holder_profile_data_image) {
            ProfileDataImageViewHolder(itemBindingImage)
        } else {
            ProfileDataTextViewHolder(itemBindingText, onItemClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts depend on onCreateViewHolder having built the holder from the same layoutType;
        // a null layoutType takes the text branch.
        if (profileDataList[position].layoutType == R.layout.view_holder_profile_data_image) {
            (holder as ProfileDataImageViewHolder).bindProfileData(profileDataList[position])
        } else (holder as ProfileDataTextViewHolder).bindProfileData(profileDataList[position])

        /* Set background */
        setBackground(
            holder,
            position,
            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        )

        /* Decorate items */
        decorateItems(holder, position)
    }

    override fun getItemCount(): Int {
        return profileDataList.size
    }

    /**
     * Loads the field's image into the picture view through Glide, showing a placeholder until it
     * arrives, and sets the title.
     */
    class ProfileDataImageViewHolder(private val itemBinding: ViewHolderProfileDataImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /* Bind ProfileDataField to UI */
        fun bindProfileData(profileDataField: ProfileDataField) {

            itemBinding.apply {

                Glide.with(root.context)
                    .load(profileDataField.image)
                    .placeholder(R.drawable.ic_prontoeasy_placeholder_profile)
                    .into(profilePicture)

                title.text = profileDataField.item

            }
        }
    }

    class ProfileDataTextViewHolder(
        private val itemBinding: ViewHolderProfileDataTextBinding,
        onItemClickListener: OnItemClickListener
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The listener is attached once per holder and reads the position at tap time, so a
         * recycled holder reports the row it currently shows.
         */
        init {
            itemBinding.root.setOnClickListener {
                // Get the clicked item's position
                val position = absoluteAdapterPosition

                // Trigger onItemClicked with the clicked position
                onItemClickListener.onItemClicked(position)
            }
        }

        /* Bind ProfileDataField to UI */
        @SuppressLint("SetTextI18n")
        fun bindProfileData(profileDataField: ProfileDataField) {

            itemBinding.apply {

                title.text = profileDataField.item
                subtitle.text = profileDataField.displayedValue

                // activated is nullable: true fades the chevron in and false fades it out, each
                // over 300 ms. Null starts no animation, so the chevron keeps whatever alpha the
                // recycled view last had.
                if (profileDataField.activated == true) {
                    val chevitron = ObjectAnimator.ofFloat(itemBinding.chevron, "alpha", 0f, 1f)
                    chevitron.duration = 300
                    chevitron.start()
                }

                if (profileDataField.activated == false) {
                    val chevitron = ObjectAnimator.ofFloat(itemBinding.chevron, "alpha", 1f, 0f)
                    chevitron.duration = 300
                    chevitron.start()
                }

            }

        }
    }

    /**
     * Example: with five items, position 0 gets the top-rounded drawable, position 4 the
     * bottom-rounded one, and positions 1 to 3 a plain color. With a single item, position 0
     * matches the first branch and gets only top corners.
     */
    private fun setBackground(holder: RecyclerView.ViewHolder, position: Int, isDarkMode: Boolean) {
        val color = when {
            isDarkMode -> R.color.black_21
            else -> R.color.white
        }

        when (position) {
            0 -> { // First item
                holder.itemView.setBackgroundResource(R.drawable.rectangle_corner_top_9)
                // Tinting the shape that was just set keeps its rounded corners while applying the
                // dark or light color.
                holder.itemView.background.setTint(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        color
                    )
                )
            }

            profileDataList.size - 1 -> { // Last item
                holder.itemView.setBackgroundResource(R.drawable.rectangle_corner_bottom_9)
                holder.itemView.background.setTint(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        color
                    )
                )
            }

            else -> { // All other items
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        color
                    )
                )
            }
        }
    }

    /**
     * Visibility is set in both branches because holders are recycled, so a row that was once last
     * must show its divider again.
     */
    private fun decorateItems(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider
        if (position == profileDataList.size - 1) {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.INVISIBLE
        } else holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE

    }
}
