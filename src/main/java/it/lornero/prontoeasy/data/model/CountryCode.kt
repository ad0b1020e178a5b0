package it.lornero.prontoeasy.data.model

/**
 * Field flag is an Int, not text, so it holds a numeric reference rather than an emoji.
 */
data class CountryCode(
    val flag: Int,
    val countryName: String,
    val countryCode: String,
    val codeNumber: String,
) {
    /**
     * A country by its name, ISO 3166 alpha-2 code and dialling prefix, without a flag.
     */
    constructor(country: String, iso_2: String, dial: String) : this(0, country, iso_2, dial)
}
