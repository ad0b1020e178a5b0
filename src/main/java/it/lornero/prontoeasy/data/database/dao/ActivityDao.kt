/*
 * Room data-access interface for the activities table: inserts that overwrite on key conflict,
 * lookup by id, a full read, deletes and an update, all as suspend functions.
 */
package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity
import it.lornero.prontoeasy.utils.Constants

@Dao
interface ActivityDao {

    /**
     * A row with the same primary key is replaced, so a new sync overwrites the stored activity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addActivity(activity: ActivityEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addActivities(activities: List<ActivityEntity>)

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM ${DatabaseConstants.ACTIVITIES_TABLE_NAME} WHERE ${Constants.ID} = :activityId")
    suspend fun getActivityById(activityId: Int): ActivityEntity?

    @Query("SELECT * FROM ${DatabaseConstants.ACTIVITIES_TABLE_NAME}")
    suspend fun getActivities(): List<ActivityEntity>

    /**
     * Deleting an id that is not stored removes nothing and raises no error.
     */
    @Query("DELETE FROM ${DatabaseConstants.ACTIVITIES_TABLE_NAME} WHERE ${Constants.ID} = :activityId")
    suspend fun deleteActivity(activityId: Int)

    /**
     * Removes only rows whose serial column is greater than zero.
     */
    @Query("DELETE FROM ${DatabaseConstants.ACTIVITIES_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllActivities()

    /**
     * Room matches the row by primary key; an entity with no stored row changes nothing, unlike
     * addActivity, which would insert it.
     */
    @Update
    suspend fun updateActivity(activity: ActivityEntity)
}
