/*
 * Room table row linking a plan id to a module id, with its own id as primary key. The Moshi names
 * let the JSON plan_id and module_id fields fill the same properties.
 */
package it.lornero.prontoeasy.data.model.plan

import com.squareup.moshi.Json
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.utils.Constants

@Entity(tableName = DatabaseConstants.MODULE_PLAN_TABLE_NAME)
data class ModulePlanEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = Constants.PLAN_ID) @Json(name = "plan_id")      val planId: Int,
    @ColumnInfo(name = "module_id") @Json(name = "module_id")    val moduleId: Int,
)
