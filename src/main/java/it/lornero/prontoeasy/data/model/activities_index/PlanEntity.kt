/*
 * Stores a plan as a Room row keyed by id. userId is read from the JSON field user_id but is saved
 * under the Constants.ACTIVITY_ID column.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.utils.Constants

@Entity(tableName = DatabaseConstants.PLANS_TABLE_NAME)
data class PlanEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = Constants.ACTIVITY_ID) @Json(name = "user_id") val userId: Int,
    val collaborators: Int?,
)
