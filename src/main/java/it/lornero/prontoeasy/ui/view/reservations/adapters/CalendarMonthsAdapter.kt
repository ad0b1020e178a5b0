/*
 * Lists reservation months, each bound to a seven-column grid driven by a new CalendarDaysAdapter
 * over that month's calendarDays. The month's adapter position becomes the day adapter's month
 * index, and every day tap goes to the one shared listener.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarMonth
import it.lornero.prontoeasy.databinding.ViewHolderCalendarMonthBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarMonthsAdapter(
    private val reservationCalendarDays: List<ReservationCalendarMonth>,
    private val onDayClickListener: CalendarDaysAdapter.OnDayClickListener
) : RecyclerView.Adapter<CalendarMonthsAdapter.ViewHolder>() {

    /**
     * Capitalized Italian month names set as the format symbols in init, so MMMM in dateFormat
     * yields these names instead of the locale's own spelling.
     */
    private val months: Array<String> = arrayOf(
        "Gennaio",
        "Febbraio",
        "Marzo",
        "Aprile",
        "Maggio",
        "Giugno",
        "Luglio",
        "Agosto",
        "Settembre",
        "Ottobre",
        "Novembre",
        "Dicembre"
    )
    private val symbols = DateFormatSymbols(Locale("it"))
    private val dateFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))

    /**
     * symbols is changed before it is attached, since SimpleDateFormat copies the symbols at the
     * moment they are set.
     */
    init {
        symbols.months = months
        dateFormat.dateFormatSymbols = symbols
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ViewHolderCalendarMonthBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindMonth()
    }

    override fun getItemCount() = reservationCalendarDays.size

    inner class ViewHolder(private val itemBinding: ViewHolderCalendarMonthBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Each bind builds a new layout manager and day adapter, reading the holder's current
         * absoluteAdapterPosition for both the data and the month index.
         */
        fun bindMonth() {
            itemBinding.days.layoutManager = GridLayoutManager(itemBinding.root.context, 7)
            itemBinding.days.adapter = CalendarDaysAdapter(
                reservationCalendarDays[absoluteAdapterPosition].calendarDays,
                absoluteAdapterPosition,
                onDayClickListener
            )
        }
    }
}
