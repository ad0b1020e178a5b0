/*
 * Int icon with width and height; the nested LogoType enum has two constants.
 */
package it.lornero.prontoeasy.data.model

data class Icon(
    val icon: Int,
    val width: Int,
    val height: Int,
) {
    enum class LogoType {
        SMALL_ICON,
        MEDIUM_ICON
    }
}
