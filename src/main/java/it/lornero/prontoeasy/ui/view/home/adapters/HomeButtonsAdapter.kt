/*
 * Shows a mutable list of home buttons in a RecyclerView, using each button's getLayoutType()
 * result as the view type to choose among four layouts. Every view holder sets only the button
 * title. Creation and binding both switch on the same layout ids, and addButton appends to the
 * same list the adapter reads, then notifies the insertion.
 */
package it.lornero.prontoeasy.ui.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.home_button.HomeButton
import it.lornero.prontoeasy.data.model.home_button.TypicalButton
import it.lornero.prontoeasy.databinding.ViewHolderHomeFullWellRoundedButtonBinding
import it.lornero.prontoeasy.databinding.ViewHolderHomeMainButtonBinding
import it.lornero.prontoeasy.databinding.ViewHolderHomeSpaciousButtonBinding
import it.lornero.prontoeasy.databinding.ViewHolderHomeTypicalButtonBinding

/**
 * The adapter reads and mutates the very list passed in, so buttons added through addButton also
 * appear in the caller's list.
 */
class HomeButtonsAdapter(
    private val homeButtons: MutableList<HomeButton>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return homeButtons[position].getLayoutType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val fullWellRoundedButtonBinding = ViewHolderHomeFullWellRoundedButtonBinding.inflate(inflater, parent, false)
        val spaciousButtonBinding = ViewHolderHomeSpaciousButtonBinding.inflate(inflater, parent, false)
        val mainButtonBinding = ViewHolderHomeMainButtonBinding.inflate(inflater, parent, false)
        val typicalButtonBinding = ViewHolderHomeTypicalButtonBinding.inflate(inflater, parent, false)

        // Any view type other than the first three layout ids, including the typical button
        // layout, falls back to TypicalButtonViewHolder.
        return when(viewType) {
            R.layout.view_holder_home_full_well_rounded_button -> FullWellRoundedButtonViewHolder(
                fullWellRoundedButtonBinding
            )
            R.layout.view_holder_home_main_button -> MainButtonViewHolder(
                mainButtonBinding
            )
            R.layout.view_holder_home_spacious_button -> SpaciousButtonViewHolder(
                spaciousButtonBinding
            )
            else -> TypicalButtonViewHolder(
                typicalButtonBinding
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder for the same layout id; a
        // layout type outside the four listed gets a typical holder in creation but is left
        // unbound here.
        when (homeButtons[position].getLayoutType()) {
            R.layout.view_holder_home_full_well_rounded_button ->
                (holder as FullWellRoundedButtonViewHolder).bindButton(homeButtons[position])
            R.layout.view_holder_home_main_button ->
                (holder as MainButtonViewHolder).bindButton(homeButtons[position])
            R.layout.view_holder_home_spacious_button ->
                (holder as SpaciousButtonViewHolder).bindButton(homeButtons[position])
            R.layout.view_holder_home_typical_button ->
                (holder as TypicalButtonViewHolder).bindButton(homeButtons[position])
        }
    }

    override fun getItemCount() = homeButtons.size

    /**
     * Appends at the end and notifies only that index. For example, a list of 4 grows to 5 and
     * position 4 is reported as inserted, after which its view type comes from getLayoutType()
     * like any other button.
     */
    fun addButton(button: TypicalButton) {
        homeButtons.add(button)
        notifyItemInserted(homeButtons.size - 1)
    }

    class FullWellRoundedButtonViewHolder(
        private val itemBinding: ViewHolderHomeFullWellRoundedButtonBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * All four holders bind the same way, setting only the title text; they differ only in the
         * layout binding they hold.
         */
        fun bindButton(button: HomeButton) {
            itemBinding.title.text = button.title
        }
    }

    class MainButtonViewHolder(
        private val itemBinding: ViewHolderHomeMainButtonBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindButton(button: HomeButton) {
            itemBinding.title.text = button.title
        }
    }

    class SpaciousButtonViewHolder(
        private val itemBinding: ViewHolderHomeSpaciousButtonBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindButton(button: HomeButton) {
            itemBinding.title.text = button.title
        }
    }

    class TypicalButtonViewHolder(
        private val itemBinding: ViewHolderHomeTypicalButtonBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindButton(button: HomeButton) {
            itemBinding.title.text = button.title
        }
    }
}
