/*
 * Shows a list of DayPicking entries as rows with a day label and a checkbox. Rows whose
 * interactive flag is false are dimmed and disabled. A tap on the row or on its checkbox is
 * reported only as a position through OnItemClickListener. The caller owns the list state: it must
 * update the selected flag itself and notify the adapter before the checkbox shows the change on
 * the next bind.
 */
package it.lornero.prontoeasy.ui.view.day_management.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.day_management.DayPicking
import it.lornero.prontoeasy.databinding.ViewHolderDaySelectBinding

class DaysPickerAdapter(private val days: List<DayPicking>, private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<DaysPickerAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }

    class ViewHolder(private val itemBinding: ViewHolderDaySelectBinding, private val onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // The row and the checkbox report the same position. The checkbox needs its own
            // listener because a clickable child takes the tap instead of passing it to the row.
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
            itemBinding.checkbox.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindDay(day: DayPicking) {
            itemBinding.day.text = day.day
            // The checked state comes only from the model. A toggle the user makes on the checkbox
            // is overwritten on rebind unless the listener has updated selected.
            itemBinding.checkbox.isChecked = day.selected
            // set opacity to indicate whether the day is interactive
            itemBinding.root.alpha = if (day.interactive) 1f else 0.5f
            // make the root view disabled if the day is not interactive
            itemBinding.root.isEnabled = day.interactive
            itemBinding.checkbox.isEnabled = day.interactive
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewHolderDaySelectBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClickListener)
    }

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindDay(days[position])
    }
}
