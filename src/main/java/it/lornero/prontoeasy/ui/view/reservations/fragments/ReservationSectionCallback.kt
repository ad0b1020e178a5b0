package it.lornero.prontoeasy.ui.view.reservations.fragments

import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarMonth
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration

/**
 * Section callback over a calendar month list, where consecutive items sharing a type form one
 * section. Positions must be valid indices of list.
 */
class ReservationSectionCallback(private val list: List<ReservationCalendarMonth>) : CalendarMonthItemDecoration.SectionCallback {
    override fun isSectionHeader(position: Int): Boolean {
        // A new section starts where the type differs from the previous item's.
        return position == 0 || list[position].type != list[position - 1].type
    }

    override fun getSectionHeaderName(position: Int): String {
        // The header name is the type string of the item at that position.
        return list[position].type
    }
}
