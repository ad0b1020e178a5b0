/*
 * Stores a UserModule as a Room row keyed by id and linked to an activity through activityId,
 * which is saved under the Constants.ACTIVITY_ID column.
 */
package it.lornero.prontoeasy.data.model.activities_index

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.utils.Constants

/**
 * The icons are kept in the day_mode_icon and night_mode_icon columns, so raw queries must use
 * those names rather than the property names.
 */
@Entity(tableName = DatabaseConstants.USER_MODULES_TABLE_NAME)
data class UserModuleEntity(
    @PrimaryKey override val id: Int,
    @ColumnInfo(name = Constants.ACTIVITY_ID) val activityId: Int,
    override val description: String?,
    override val key: String?,
    @ColumnInfo(name = "day_mode_icon") override val webIconDayMode: String?,
    @ColumnInfo(name = "night_mode_icon") override val webIconNightMode: String?,
) : UserModule
