/*
 * Room queries for the plans table: a batch insert that replaces on key conflict, a lookup by
 * activity and a delete.
 */
package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.activities_index.PlanEntity
import it.lornero.prontoeasy.utils.Constants

@Dao
interface ActivityPlanDao {

    /**
     * The userId argument is compared with the activity-id column; null comes back when nothing
     * matches, and only the first row when several do.
     */
    @Query("SELECT * FROM ${DatabaseConstants.PLANS_TABLE_NAME} WHERE ${Constants.ACTIVITY_ID} = :userId")
    suspend fun getActivityPlan(userId: Int): PlanEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPlans(plans: List<PlanEntity>)

    @Query("DELETE FROM ${DatabaseConstants.PLANS_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllPlans()

}
