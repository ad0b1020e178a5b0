/*
 * Room entity for one row of the activities table, also read from server JSON through Moshi, and
 * an implementation of Activity whose id, uuid, name, url, imageMap and selected come from that
 * interface.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json
import java.time.Instant
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants

/**
 * The JSON keys web_url and address_id fill url and addressId; postTime is not a constructor
 * parameter and defaults to the moment the object is created.
 */
@Entity(tableName = DatabaseConstants.ACTIVITIES_TABLE_NAME)
data class ActivityEntity(
    @PrimaryKey override val id: Int,
    override val uuid: String,
    val userId: String?,
    override var name: String?,
    val slug: String?,
    var description: String?,
    var activityType: String?,
    @Json(name = "web_url")
    override var url: String?,
    override val imageMap: String?,
    @Json(name = "address_id")
    var addressId: Int?,
    override var selected: Int?,
) : Activity {
    /**
     * When this row was synced from the server; HomeFragment syncs again after 24 hours.
     */
    @Json(ignore = true)
    var postTime: Instant = Instant.now()
}
