/*
 * Room queries for the user modules table: read the modules of one activity, insert one row that
 * replaces on key conflict, and delete.
 */
package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity
import it.lornero.prontoeasy.utils.Constants

@Dao
interface UserModuleDao {

    /**
     * Returns an empty list, not null, when the activity has no modules.
     */
    @Query("SELECT * FROM ${DatabaseConstants.USER_MODULES_TABLE_NAME} WHERE ${Constants.ACTIVITY_ID} = :activityId")
    suspend fun getActivityModules(activityId: Int): List<UserModuleEntity>

    /**
     * Inserts a single row; a row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addModule(userModule: UserModuleEntity)

    /**
     * Only rows whose serial column is above zero are deleted.
     */
    @Query("DELETE FROM ${DatabaseConstants.USER_MODULES_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllUserModules()
}
