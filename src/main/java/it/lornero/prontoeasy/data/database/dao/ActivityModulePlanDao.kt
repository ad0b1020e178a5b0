package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.plan.ModulePlanEntity
import it.lornero.prontoeasy.utils.Constants

/**
 * Rows link modules to plans and are read back by plan ID.
 */
@Dao
interface ActivityModulePlanDao {

    /**
     * The whole list is inserted in one transaction; rows with a known id replace the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPlanModules(planModules: List<ModulePlanEntity>)

    /**
     * Removes only rows whose serial is positive.
     */
    @Query("DELETE FROM ${DatabaseConstants.MODULE_PLAN_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllPlanModules()

    /**
     * Returns an empty list when the plan has no modules.
     */
    @Query("SELECT * FROM ${DatabaseConstants.MODULE_PLAN_TABLE_NAME} WHERE ${Constants.PLAN_ID} = :planId")
    suspend fun getPlanModules(planId: Int): List<ModulePlanEntity>
}
