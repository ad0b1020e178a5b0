/*
 * Defines the contract for calendar view models: setters for a selected date and a day position,
 * each paired with a LiveData that observers read.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import it.lornero.prontoeasy.data.model.DayPosition

import java.util.Date

abstract class BaseCalendarViewModel : ViewModel() {
    abstract fun setSelectedDate(date: Date)
    abstract fun setSelectedPosition(dayPosition: DayPosition)

    abstract val selectedDate: LiveData<Date>
    abstract val selectedPosition: LiveData<DayPosition>
}
