/*
 * Keeps activities for screens: fetchActivities loads the server list into _activities, which the
 * activities getter and observeActivities read and removeActivityByUID edits, while syncActivities
 * stores synced rows into _dbActivities for observeDbActivities. Module, connection, plan and
 * address lookups pass straight through to the repository.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity
import it.lornero.prontoeasy.data.model.activities_index.AddressEntity
import it.lornero.prontoeasy.data.model.activities_index.PlanEntity
import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity
import it.lornero.prontoeasy.data.model.connection.ConnectionEntity
import it.lornero.prontoeasy.data.repositories.ActivitiesRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Hilt builds this view model and supplies the repository through the injected constructor.
 */
@HiltViewModel
class ActivitiesViewModel @Inject constructor(private val repository: ActivitiesRepository) : ViewModel() {
    private val _activities = MutableLiveData<List<ActivityDto>>()
    private val _selectedActivity = MutableLiveData<ActivityDto>()
    private val _dbActivities = MutableLiveData<List<ActivityEntity>>()
    private val _isLoading = MutableLiveData(false)

    // Expose activities as a list
    val activities: List<ActivityDto>
        get() = _activities.value ?: emptyList()

    val selectedActivity: LiveData<ActivityDto>
        get() = _selectedActivity

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun fetchActivities(authorization: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = repository.indexActivities(authorization)
            // A null data or activity list becomes an empty list, so observers get an empty list
            // rather than no update.
            val activities = result.data?.activities ?: arrayListOf() // Get the list of activities
            _activities.postValue(activities)
            _isLoading.value = false
        }
    }

    suspend fun syncActivities(authorization: String?) {
        // Only this method feeds _dbActivities, so observeDbActivities callers see rows only after
        // a sync has run.
        _dbActivities.postValue(repository.syncActivities(authorization.orEmpty()))
    }

    /**
     * The activity rows stored by the last sync; a small local query, waited for in place.
     */
    @JvmName("getSyncedActivities")
    fun getActivities(): List<ActivityEntity> = runBlocking { repository.getDbActivities() }

    /**
     * Drops the activity with this id from the server list.
     */
    fun removeActivityByUID(id: Int) {
        // Setting the value directly makes the activities getter show the removal at once; an id
        // with no match still re-emits the same items to observers.
        _activities.value = activities.filterNot { it.id == id }
    }

    suspend fun getDbActivities(): List<ActivityEntity> {
        return repository.getDbActivities()
    }

    fun observeDbActivities(lifecycleOwner: LifecycleOwner, observer: (List<ActivityEntity>) -> Unit) {
        _dbActivities.observe(lifecycleOwner) { activities ->
            activities?.let(observer)
        }
    }

    /**
     * Each observer call gets a fresh mutable copy, so changes it makes do not touch the stored
     * list.
     */
    fun observeActivities(lifecycleOwner: LifecycleOwner, observer: (MutableList<ActivityDto>) -> Unit) {
        _activities.observe(lifecycleOwner) { activities ->
            activities?.let { observer(it.toMutableList()) }
        }
    }

    fun setSelectedActivity(activity: ActivityDto) {
        // The value is posted, not set, so selectedActivity.value read right after this call may
        // still hold the old activity, and two quick posts deliver only the last.
        _selectedActivity.postValue(activity)
    }

    suspend fun getActivityModules(activityId: Int): List<UserModuleEntity> {
        return repository.getActivityModules(activityId)
    }

    suspend fun getActivityConnections(activityId: Int): ConnectionEntity? {
        return repository.getActivityConnections(activityId)
    }

    suspend fun getActivityPlan(activityId: Int): PlanEntity? {
        return repository.getActivityPlan(activityId)
    }

    /**
     * This takes an address id rather than an activity id.
     */
    suspend fun getActivityAddress(addressId: Int): AddressEntity? {
        return repository.getActivityAddress(addressId)
    }
}
