package it.lornero.prontoeasy.data.model

/**
 * Field flag is an Int, not text, so it holds a numeric reference rather than an emoji.
 */
data class CountryCode(
    val flag: Int,
    val countryName: String,
    val countryCode: String,
    val codeNumber: String,
)
