/*
 * Describes one settings entry: icon, icon size, label and a no-argument callback.
 */
package it.lornero.prontoeasy.data.model

data class SettingItem(
    val width: Int,
    val height: Int,
    val icon: Int,
    val setting: String,
    val navTo: () -> Unit,
)
