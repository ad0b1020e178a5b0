/*
 * Home-button icon with a nullable drawable resource id and nullable text.
 */
package it.lornero.prontoeasy.data.model.home_button

data class HomeButtonIcon(
    val drawable: Int?,
    val text: String?
)
