/*
 * Maps one phone to a Room row linked to an activity by activityId; Moshi also builds it from sync
 * JSON, reading the country_code and activity_id keys.
 */
package it.lornero.prontoeasy.data.model.telephones

import com.squareup.moshi.Json
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.utils.Constants

@Entity(tableName = DatabaseConstants.TELEPHONES_TABLE_NAME)
data class TelephoneEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val type: String,
    val phone: String?,
    val active: Int,
    @ColumnInfo(name = "country_code") @Json(name = "country_code")
    val countryCode: String,
    @ColumnInfo(name = Constants.ACTIVITY_ID) @Json(name = "activity_id")
    val activityId: Int
)
