/*
 * Feeds a RecyclerView of page indicators, each tinted from its Indicator's activated flag.
 * Binding uses the active and inactive ColorStateLists passed in. activate and deactivate, called
 * on a holder from outside, pick fixed resource colours by night mode instead. So the two paths
 * can show different shades, and a later rebind goes back to the list's flag.
 */
package it.lornero.prontoeasy.ui.view.home.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Indicator
import it.lornero.prontoeasy.databinding.ViewHolderIndicatorBinding

class IndicatorsAdapter(
    val indicators: List<Indicator>,
    var activeBackground: ColorStateList,
    var inactiveBackground: ColorStateList,
) : RecyclerView.Adapter<IndicatorsAdapter.ViewHolder>() {

    var activatedIndex : Int = 0

    inner class ViewHolder (private val itemBinding : ViewHolderIndicatorBinding) : RecyclerView.ViewHolder (itemBinding.root) {
        fun bindIndicator (
            indicator: Indicator
        ) {
            if (indicator.activated)
                itemBinding.root.backgroundTintList = activeBackground
            else
                itemBinding.root.backgroundTintList = inactiveBackground
        }

        /**
         * Only MODE_NIGHT_YES picks white_f6; any other default mode, including follow-system,
         * gets purple_6b. The indicators list is not changed, so a rebind undoes this.
         */
        fun activate() {
            itemBinding.root.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        if (AppCompatDelegate.getDefaultNightMode() == MODE_NIGHT_YES) {
                            R.color.white_f6
                        } else R.color.purple_6b
                    )
                )
        }

        /**
         * Uses the same night mode rule as activate, with the _50 colour variants.
         */
        fun deactivate() {
            itemBinding.root.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        if (AppCompatDelegate.getDefaultNightMode() == MODE_NIGHT_YES) {
                            R.color.white_f6_50
                        } else R.color.grey_8c_50
                    )
                )
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderIndicatorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from the range set by getItemCount, so it always falls inside indicators.
        holder.bindIndicator(indicators[position])
    }

    override fun getItemCount() = indicators.size
}
