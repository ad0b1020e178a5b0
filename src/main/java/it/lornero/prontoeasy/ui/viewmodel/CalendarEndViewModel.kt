/*
 * Holds a selected calendar date and day position, exposing both read-only and updating them with
 * postValue, so the setters may be called from any thread.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.lornero.prontoeasy.data.model.DayPosition
import java.util.Date

class CalendarEndViewModel : BaseCalendarViewModel() {
    private val _selectedPosition = MutableLiveData<DayPosition>()
    private val _selectedDate = MutableLiveData<Date>()

    override val selectedPosition: LiveData<DayPosition>
        get() = _selectedPosition

    override val selectedDate: LiveData<Date>
        get() = _selectedDate

    /**
     * Posted values reach observers later on the main thread, and if several calls land before
     * then, only the last one is delivered.
     */
    override fun setSelectedPosition(dayPosition: DayPosition) {
        _selectedPosition.postValue(dayPosition)
    }

    override fun setSelectedDate(date: Date) {
        _selectedDate.postValue(date)
    }
}
