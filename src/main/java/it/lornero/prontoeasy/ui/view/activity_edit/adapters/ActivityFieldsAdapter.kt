/*
 * Shows a list of ActivityField entries as rows in one of four layouts: title, list row, list row
 * with image, or button. Each field's getLayoutType returns a layout resource id, and that id
 * serves as the RecyclerView view type. onCreateViewHolder uses the id to build the matching
 * holder, and onBindViewHolder uses it again to cast and fill that holder. After filling a row,
 * the adapter shows or hides its divider and picks a rounded or plain background from the row's
 * position in the list.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.ActivityField
import it.lornero.prontoeasy.databinding.ViewHolderActivityEditButtonBinding
import it.lornero.prontoeasy.databinding.ViewHolderActivityEditListBinding
import it.lornero.prontoeasy.databinding.ViewHolderActivityEditListWithImageBinding
import it.lornero.prontoeasy.databinding.ViewHolderActivityEditTitleBinding

/**
 * Holds the caller's mutable list itself, so item count and position checks always read its
 * current size.
 */
class ActivityFieldsAdapter(private val activityFields: MutableList<ActivityField>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The value returned is a layout resource id, not a small index, so the `when` blocks below
     * compare it with R.layout constants.
     */
    override fun getItemViewType(position: Int): Int {
        return activityFields[position].getLayoutType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val titleBinding = ViewHolderActivityEditTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val buttonBinding = ViewHolderActivityEditButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val withImageBinding = ViewHolderActivityEditListWithImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val listBinding = ViewHolderActivityEditListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // All four bindings above are inflated on every call, though only one is used. Any view
        // type that matches none of the branches gets the plain list layout, which lines up with
        // the else branch in onBindViewHolder.
        return when (viewType) {
            R.layout.view_holder_activity_edit_title -> ActivityEditTitleViewHolder(titleBinding)
            R.layout.view_holder_activity_edit_list_with_image -> ActivityEditWithImageViewHolder(withImageBinding)
            R.layout.view_holder_activity_edit_button -> ActivityEditButtonViewHolder(buttonBinding)
            else -> ActivityEditViewHolder(listBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below only hold if getLayoutType returns the same value here as it did when
        // this holder was created.
        when (activityFields[position].getLayoutType()) {
            R.layout.view_holder_activity_edit_title -> {
                (holder as ActivityEditTitleViewHolder).bindActivityEdit(activityFields[position])
                decorateItems(holder, position)
            }
            R.layout.view_holder_activity_edit_list_with_image -> {
                (holder as ActivityEditWithImageViewHolder).bindActivityEdit(activityFields[position])
                decorateItems(holder, position)
            }
            // Button rows skip decorateItems, so their divider visibility is never changed.
            R.layout.view_holder_activity_edit_button -> {
                (holder as ActivityEditButtonViewHolder).bindActivityButton(activityFields[position])
            }
            else -> {
                (holder as ActivityEditViewHolder).bindActivityEdit(activityFields[position])
                decorateItems(holder, position)
            }
        }
        // Dark mode counts only when the default night mode is exactly MODE_NIGHT_YES. Following
        // the system setting therefore gives the light colours.
        setBackground(holder, position, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
    }

    override fun getItemCount(): Int {
        return activityFields.size
    }

    private fun setBackground(holder: RecyclerView.ViewHolder, position: Int, isDarkMode: Boolean) {
        val color = if (isDarkMode) R.color.black_21 else R.color.white

        // For five fields: position 0 gets no background, 1 gets rounded top corners, 4 gets
        // rounded bottom corners, and 2 and 3 get a flat colour.
        when (position) {
            // Resource id 0 removes any background, so the first row has none.
            0 -> holder.itemView.setBackgroundResource(0)
            1 -> {
                holder.itemView.setBackgroundResource(R.drawable.rectangle_corner_top_9)
                holder.itemView.background.setTint(ContextCompat.getColor(holder.itemView.context, color))

            }
            // When there are exactly two fields, position 1 is also the last one, but the branch
            // for 1 is checked first, so that row gets rounded top corners.
            activityFields.size - 1 -> {
                holder.itemView.setBackgroundResource(R.drawable.rectangle_corner_bottom_9)
                holder.itemView.background.setTint(ContextCompat.getColor(holder.itemView.context, color))
            }
            else -> holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, color))
        }
    }

    private fun decorateItems(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the last row hides its divider. INVISIBLE keeps the divider's space in the layout,
        // while every other row shows it.
        if (position == activityFields.size - 1) {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.INVISIBLE;
        } else {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE;
        }
    }



    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var currentVelocity: Float = 0f
        /**
         * The spring settles back to zero rotation. Its low damping ratio lets it swing past zero
         * before stopping, and each frame's velocity is stored in currentVelocity.
         */
        val rotation: SpringAnimation = SpringAnimation(itemView, SpringAnimation.ROTATION)
            .setSpring(
                SpringForce()
                    .setFinalPosition(0f)
                    .setDampingRatio(0.2f)
                    .setStiffness(SpringForce.STIFFNESS_LOW)
            )
            .addUpdateListener { _, _, velocity -> currentVelocity = velocity}
        /**
         * Settles back to zero vertical offset with more damping than the rotation spring.
         */
        val translationY: SpringAnimation = SpringAnimation(itemView, SpringAnimation.TRANSLATION_Y)
            .setSpring(
                SpringForce()
                    .setFinalPosition(0f)
                    .setDampingRatio(0.5f)
                    .setStiffness(SpringForce.STIFFNESS_LOW)
            )
    }

    class ActivityEditTitleViewHolder(private val itemBinding: ViewHolderActivityEditTitleBinding) : BaseViewHolder(itemBinding.root) {
        fun bindActivityEdit(activityField: ActivityField) {
            itemBinding.title.text = activityField.title
        }
    }

    class ActivityEditViewHolder(private val itemBinding: ViewHolderActivityEditListBinding) : BaseViewHolder(itemBinding.root) {
        fun bindActivityEdit(activityField: ActivityField) {
            itemBinding.title.text = activityField.title
            itemBinding.propertyValue.text = activityField.propertyValue
            // Rebinding sets a new listener, so a recycled row always calls the navTo of the field
            // it now shows.
            itemBinding.root.setOnClickListener {
                activityField.navTo.invoke()
            }
        }
    }

    /**
     * Extends RecyclerView.ViewHolder directly, so this holder has none of the spring animations
     * in BaseViewHolder.
     */
    class ActivityEditWithImageViewHolder(private val itemBinding: ViewHolderActivityEditListWithImageBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindActivityEdit(activityField: ActivityField) {
            // Glide loads the field's image into the row's image view each time the row is bound.
            Glide.with(itemView.context)
                .load(activityField.image)
                .into(itemBinding.image)
            itemBinding.title.text = activityField.title
        }
    }

    class ActivityEditButtonViewHolder(private val itemBinding: ViewHolderActivityEditButtonBinding) : BaseViewHolder(itemBinding.root) {

        fun bindActivityButton(activityField: ActivityField) {
            itemBinding.title.text = activityField.title
            itemBinding.root.setOnClickListener {
                activityField.navTo.invoke()
            }
        }
    }
}
