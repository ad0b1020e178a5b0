package it.lornero.prontoeasy.ui.view.pronto_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderProntoCalendarDayBinding

/**
 * Shows a fixed 31 cells with no backing data; each cell's label is its adapter position plus one.
 */
class ProntoCalendarDayAdapter
    : RecyclerView.Adapter<ProntoCalendarDayAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ViewHolderProntoCalendarDayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindDay()
    }

    override fun getItemCount() = 31

    class ViewHolder(private val itemBinding: ViewHolderProntoCalendarDayBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bindDay() {
            // Positions start at 0 and days at 1, so the labels run "1" to "31".
            itemBinding.tvDay.text = (absoluteAdapterPosition + 1).toString()
        }
    }
}
