/*
 * Tells a month-grouping item decoration which list positions start a new month and what label to
 * draw there.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import it.lornero.prontoeasy.data.model.special_shift_index.CalendarMonth
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration
import java.util.Calendar

class ExtraordinaryTimesSectionCallback(private val months: List<CalendarMonth>, private val fragment: ExtraordinaryTimesFragment): CalendarMonthItemDecoration.SectionCallback {

    override fun isSectionHeader(position: Int): Boolean {
        // Position 0 is always a header, and later ones are headers when their month differs from
        // the item before. Months 3, 3, 4 give headers at 0 and 2.
        return position == 0 || months[position].month != months[position - 1].month
    }

    override fun getSectionHeaderName(position: Int): String {
        val calendar = Calendar.getInstance()
        // The label is today's month shifted by the position, not read from months, so position 2
        // in March formats May.
        calendar.add(Calendar.MONTH, position)
        return fragment.monthFormat.format(calendar.time)
    }
}
