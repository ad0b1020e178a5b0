/*
 * Room queries for the telephones table: read all numbers of one activity, batch insert that
 * replaces on key conflict, and delete.
 */
package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.telephones.TelephoneEntity
import it.lornero.prontoeasy.utils.Constants

@Dao
interface TelephoneDao {

    /**
     * Returns an empty list, not null, when the activity has no telephones.
     */
    @Query("SELECT * FROM ${DatabaseConstants.TELEPHONES_TABLE_NAME} WHERE ${Constants.ACTIVITY_ID} = :activityId")
    suspend fun getActivityTelephones(activityId: Int): List<TelephoneEntity>

    /**
     * The list is inserted in one transaction; rows with a known id replace the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addTelephones(telephones: List<TelephoneEntity>)

    /**
     * Only rows whose serial column is above zero are deleted.
     */
    @Query("DELETE FROM ${DatabaseConstants.TELEPHONES_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllTelephones()
}
