/*
 * Stores one module as a Room row keyed by id, with key read from the JSON field function_key.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants

@Entity(tableName = DatabaseConstants.MODULES_TABLE_NAME)
data class ModuleEntity(
    @PrimaryKey val id: Int,
    val name: String,
    @Json(name = "function_key") val key: String,
)
