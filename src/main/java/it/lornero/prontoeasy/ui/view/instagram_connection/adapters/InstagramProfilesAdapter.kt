/*
 * A RecyclerView adapter that shows a fixed list of Instagram accounts, each with its picture, its
 * "@username" and a selected or unselected style. The selected look comes only from each account's
 * selected flag. A tap on a row reports only its adapter position to OnProfileSelectListener. The
 * caller maps that position back to its own list, changes the flags and notifies the adapter so
 * rows rebind.
 */
package it.lornero.prontoeasy.ui.view.instagram_connection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramAccount
import it.lornero.prontoeasy.databinding.ViewHolderInstagramProfileListBinding

class InstagramProfilesAdapter(private val instagramAccounts: List<InstagramAccount>, private val onProfileSelectListener: OnProfileSelectListener): RecyclerView.Adapter<InstagramProfilesAdapter.ViewHolder>() {

    /**
     * The click listener is attached once per holder here rather than on every bind. Each tap
     * reads the holder's current position.
     */
    class ViewHolder(private val itemBinding: ViewHolderInstagramProfileListBinding, onProfileSelectListener: OnProfileSelectListener): RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.root.setOnClickListener {
                // A tap can arrive while the row is being removed or is not yet laid out, when the
                // position is NO_POSITION. Such taps are dropped.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onProfileSelectListener.onProfileSelected(absoluteAdapterPosition)
                }
            }
        }

        fun bind(instagramAccount: InstagramAccount) {
            Glide.with(itemView.context).load(instagramAccount.profilePictureUrl).placeholder(R.drawable.ic_profile).into(itemBinding.profilePicture)
            itemBinding.username.text = String.format("@%s", instagramAccount.username)

            // Both branches set the background, text colour and both indicator views, so a
            // recycled holder never keeps the previous row's state.
            if (instagramAccount.selected) {
                itemBinding.root.backgroundTintList = AppCompatResources.getColorStateList(itemView.context, R.color.purple_6b)
                itemBinding.username.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemBinding.viewSelected.visibility = View.VISIBLE
                itemBinding.viewUnselected.visibility = View.INVISIBLE
            } else {
                itemBinding.viewSelected.visibility = View.INVISIBLE
                itemBinding.viewUnselected.visibility = View.VISIBLE
                // Light colours are used only when the default night mode is exactly
                // MODE_NIGHT_NO. Any other value, including follow-system, gets the grey
                // background and white text.
                itemView.backgroundTintList = AppCompatResources.getColorStateList(itemView.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.white else R.color.grey_40)
                itemBinding.username.setTextColor(ContextCompat.getColor(itemView.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderInstagramProfileListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onProfileSelectListener)
    }

    override fun getItemCount(): Int {
        return instagramAccounts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(instagramAccounts[position])
    }

    interface OnProfileSelectListener {
        fun onProfileSelected(position: Int)
    }
}
