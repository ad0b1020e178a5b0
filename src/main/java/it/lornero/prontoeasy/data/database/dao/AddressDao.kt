/*
 * Room queries for the addresses table: fetch one address by id, insert a batch that replaces rows
 * with the same key, and delete.
 */
package it.lornero.prontoeasy.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.data.model.activities_index.AddressEntity
import it.lornero.prontoeasy.utils.Constants

@Dao
interface AddressDao {

    /**
     * Returns null when no address has this id.
     */
    @Query("SELECT * FROM ${DatabaseConstants.ADDRESSES_TABLE_NAME} WHERE ${Constants.ID} = :addressId")
    suspend fun getAddressById(addressId: Int): AddressEntity? // TODO check affidabilità con exist query

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAddresses(addresses: List<AddressEntity>)

    /**
     * Only rows whose serial column is above zero are deleted.
     */
    @Query("DELETE FROM ${DatabaseConstants.ADDRESSES_TABLE_NAME} WHERE ${Constants.SERIAL} > 0")
    suspend fun deleteAllAddresses()
}
