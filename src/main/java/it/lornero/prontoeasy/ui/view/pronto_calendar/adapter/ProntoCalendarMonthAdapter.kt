/*
 * Shows a fixed list of month cells, each holding a nested seven-column grid of
 * ProntoCalendarDayAdapter's 31 numbered cells; the nested lists share one view pool so day views
 * can be reused across months.
 */
package it.lornero.prontoeasy.ui.view.pronto_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderProntoCalendarMonthBinding

class ProntoCalendarMonthAdapter
    : RecyclerView.Adapter<ProntoCalendarMonthAdapter.ViewHolder>() {

    // Owned by this adapter and given to every nested day list, so a day cell scrolled off in one
    // month can be reused in another.
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderProntoCalendarMonthBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.rvDays.setRecycledViewPool(viewPool)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindMonth()
    }

    override fun getItemCount() = 1222

    class ViewHolder(private val itemBinding: ViewHolderProntoCalendarMonthBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // Turned off so the inner grid does not run its own nested scrolling inside the outer
            // list.
            itemBinding.rvDays.isNestedScrollingEnabled = false
        }

        fun bindMonth() {
            // Each bind builds a new layout manager and day adapter; 7 columns lay the 31 cells
            // out as 4 full rows plus a last row of 3.
            itemBinding.rvDays.layoutManager = GridLayoutManager(
                itemBinding.root.context,
                7
            )
            itemBinding.rvDays.adapter = ProntoCalendarDayAdapter()
        }
    }
}
