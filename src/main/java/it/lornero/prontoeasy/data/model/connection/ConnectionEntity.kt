/*
 * Room entity holding one row per activity id, with the connection flag and page or user name for
 * Facebook, Google, Instagram and TikTok, plus TikTok's access and refresh tokens. Every column
 * except the key is nullable, so a row can be stored before any platform has been checked.
 */
package it.lornero.prontoeasy.data.model.connection

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.lornero.prontoeasy.data.database.DatabaseConstants
import it.lornero.prontoeasy.utils.Constants

@Entity(tableName = DatabaseConstants.CONNECTIONS_TABLE_NAME)
data class ConnectionEntity(
    @PrimaryKey @ColumnInfo(name = Constants.ACTIVITY_ID) val activityId: Int,
    @ColumnInfo(name = "fb_connected") var isConnectedToFacebook: Boolean?,   //se l'utente è loggato rispetto a facebook
    @ColumnInfo(name = "fb_page_name") var facebookPageName: String?,

    @ColumnInfo(name = "google_connected") var isConnectedToGoogle: Boolean?,
    @ColumnInfo(name = "google_page_name") var googlePageName: String?,

    @ColumnInfo(name = "ig_connected") var isConnectedToInstagram: Boolean?,
    @ColumnInfo(name = "ig_page_name") var instagramPageName: String?,

    @ColumnInfo(name = "tiktok_connected") var isConnectedToTikTok: Boolean?,
    @ColumnInfo(name = "tiktok_username") var tiktokUsername: String?,
    @ColumnInfo(name = "tiktok_access_token") var tiktokAccessToken: String?,
    @ColumnInfo(name = "tiktok_refresh_token") var tiktokRefreshToken: String?
)
