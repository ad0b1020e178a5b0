/*
 * Pairs a name and an icon value with a no-argument action that callers invoke.
 */
package it.lornero.prontoeasy.data.model.reservation

data class Setting(
    val name: String,
    val icon: Int,
    val functionality: () -> Unit
)
