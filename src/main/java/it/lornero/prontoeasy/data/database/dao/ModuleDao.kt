/*
 * Room queries for the modules table: lookup by id, batch insert that replaces on key conflict,
 * and delete.
 */
package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.activities_index.ModuleEntity
import it.lornero.prontoeasy.utils.Constants

@Dao
interface ModuleDao {

    /**
     * Returns null when no module has this id.
     */
    @Query("SELECT * FROM ${DatabaseConstants.MODULES_TABLE_NAME} WHERE ${Constants.ID} = :id")
    suspend fun getModule(id: Int): ModuleEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addModules(modules: List<ModuleEntity>)

    /**
     * Only rows whose serial column is above zero are deleted.
     */
    @Query("DELETE FROM ${DatabaseConstants.MODULES_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllModules()
}
