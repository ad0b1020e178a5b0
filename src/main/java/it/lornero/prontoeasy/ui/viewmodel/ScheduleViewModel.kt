/*
 * Loads and saves an activity's weekly schedule through a ScheduleRepository and exposes the
 * results as LiveData. fetchSchedule and updateSchedule each run in viewModelScope, raising
 * isLoading around the repository call and posting the result to schedule or scheduleUpdate. A
 * screen must call observeSchedule to get the per-day shift list: its observer rebuilds shifts
 * from every non-null schedule before forwarding it to the caller's callback, so shifts holds no
 * value until then.
 */
package it.lornero.prontoeasy.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleModelResponse
import it.lornero.prontoeasy.data.model.schedule_index.Shift
import it.lornero.prontoeasy.data.model.schedule_store.ScheduleStoreModelRequest
import it.lornero.prontoeasy.data.model.schedule_store.ScheduleStoreModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.ScheduleRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ScheduleViewModel @Inject constructor() : ViewModel() {
	/**
	 * Built here rather than injected, so every instance of this ViewModel owns its own
	 * repository.
	 */
	private val repository = ScheduleRepository()

	private val _schedule = MutableLiveData<ScheduleModelResponse>()
	private val _scheduleUpdate = MutableLiveData<Resource<ScheduleStoreModelResponse>>()
	/**
	 * Starts false; written with value, which viewModelScope's main-thread coroutines allow.
	 */
	private val _isLoading = MutableLiveData(false)
	private val _shifts = MutableLiveData<List<Shift>>()

	val schedule: LiveData<ScheduleModelResponse> get() = _schedule
	val scheduleUpdate: LiveData<Resource<ScheduleStoreModelResponse>> get() = _scheduleUpdate
	val isLoading: LiveData<Boolean> get() = _isLoading
	val shifts: LiveData<List<Shift>> get() = _shifts

	fun fetchSchedule(authorization: String, activityType: String, activityId: Int) {
		viewModelScope.launch {
			_isLoading.value = true
			val scheduleResponse = repository.fetchSchedule(authorization, activityType, activityId)
			// postValue queues delivery while isLoading changes at once, so observers may see
			// loading end before the schedule arrives; null data is posted and skipped by
			// observeSchedule.
			_schedule.postValue(scheduleResponse.data)
			_isLoading.value = false
		}
	}

	fun updateSchedule(authorization: String, activityType: String, activityId: Int, scheduleStoreModelRequest: ScheduleStoreModelRequest) {
		viewModelScope.launch {
			_isLoading.value = true
			_scheduleUpdate.postValue(repository.updateSchedule(authorization, activityType, activityId, scheduleStoreModelRequest))
			_isLoading.value = false
		}
	}

	/**
	 * Each call adds another observer tied to lifecycleOwner; context supplies the weekday names
	 * used when shifts is rebuilt.
	 */
	fun observeSchedule(context: Context, lifecycleOwner: LifecycleOwner, observer: (ScheduleModelResponse) -> Unit) {
		_schedule.observe(lifecycleOwner, Observer { schedule ->
			if (schedule != null) {
				_shifts.value = setShifts(context, schedule)
				observer(schedule)
			}
		})
	}

	/**
	 * Pairs index i of morningShifts and eveningShifts into one day, Monday at 0 to Sunday at 6,
	 * so both lists need at least seven entries; index 2 gives Wednesday.
	 */
	private fun setShifts(context: Context, schedule: ScheduleModelResponse): List<Shift> {
		val shifts = mutableListOf<Shift>()
		shifts.add(
			Shift(
				context.resources.getString(R.string.monday),
				listOf(
					schedule.morningShifts[0],
					schedule.eveningShifts[0]
				)
			)
		)
		shifts.add(
			Shift(
				context.resources.getString(R.string.tuesday),
				listOf(
					schedule.morningShifts[1],
					schedule.eveningShifts[1]
				)
			)
		)
		shifts.add(
			Shift(
				context.resources.getString(R.string.wednesday),
				listOf(
					schedule.morningShifts[2],
					schedule.eveningShifts[2]
				)
			)
		)
		shifts.add(
			Shift(
				context.resources.getString(R.string.thursday),
				listOf(
					schedule.morningShifts[3],
					schedule.eveningShifts[3]
				)
			)
		)
		shifts.add(
			Shift(
				context.resources.getString(R.string.friday),
				listOf(
					schedule.morningShifts[4],
					schedule.eveningShifts[4]
				)
			)
		)
		shifts.add(
			Shift(
				context.resources.getString(R.string.saturday),
				listOf(
					schedule.morningShifts[5],
					schedule.eveningShifts[5]
				)
			)
		)
		shifts.add(
			Shift(
				context.resources.getString(R.string.sunday),
				listOf(
					schedule.morningShifts[6],
					schedule.eveningShifts[6]
				)
			)
		)
		return shifts
	}
}
