package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.connection.ConnectionEntity
import it.lornero.prontoeasy.utils.Constants

/**
 * Connections are stored per activity, one row expected for each.
 */
@Dao
interface ActivityConnectionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addActivityConnections(connections: ConnectionEntity)

    /**
     * Returns null when no row matches the activity yet; with several matches only the first row
     * is returned.
     */
    @Query("SELECT * FROM ${DatabaseConstants.CONNECTIONS_TABLE_NAME} WHERE ${Constants.ACTIVITY_ID} = :activityId")
    suspend fun getActivityConnections(activityId: Int): ConnectionEntity?

    /**
     * Deleting where the serial is positive clears every row whose serial is above zero, leaving
     * rows with a zero or negative serial.
     */
    @Query("DELETE FROM ${DatabaseConstants.CONNECTIONS_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllConnections()
}
