/*
 * Sealed home-button contract: a title, a required main icon, an optional secondary icon and the
 * layout resource id.
 */
package it.lornero.prontoeasy.data.model.home_button

sealed interface HomeButton {

    fun getLayoutType(): Int
    val title: String
    val mainIcon: HomeButtonIcon
    val secondaryIcon: HomeButtonIcon?
}
