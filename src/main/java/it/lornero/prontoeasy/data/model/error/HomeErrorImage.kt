/*
 * Pairs a day-mode and a night-mode image value with the image's width and height.
 */
package it.lornero.prontoeasy.data.model.error

data class HomeErrorImage(
    val imageDayMode: Int,
    val imageNightMode: Int,
    val imageWidth: Int,
    val imageHeight: Int,
)
