/*
 * Defines the Room row for one address, keyed by id; both city and address may be null.
 */
package it.lornero.prontoeasy.data.model.activities_index

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants

@Entity(tableName = DatabaseConstants.ADDRESSES_TABLE_NAME)
data class AddressEntity(
    @PrimaryKey val id: Int,
    val city: String?,
    val address: String?
)
