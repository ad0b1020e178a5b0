/*
 * Platform that keeps its logos in a mutable map keyed by logo type. Each getter reads one field
 * of the stored Icon and returns null when no logo is stored for that type.
 */
package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.data.model.Icon

data class Feed(
    override val id: String,
    override val title: String,
    override val description: String?,
    override var platformLogo: MutableMap<Icon.LogoType, Icon>
) : Platform {
    override fun setLogo(logoType: Icon.LogoType, logo: Icon) {
        // Replaces any logo already stored under the same type.
        platformLogo[logoType] = logo
    }

    override fun getLogo(logoType: Icon.LogoType): Int? {
        return platformLogo[logoType]?.icon
    }

    override fun getLogoWidth(logoType: Icon.LogoType): Int? {
        return platformLogo[logoType]?.width
    }

    override fun getLogoHeight(logoType: Icon.LogoType): Int? {
        return platformLogo[logoType]?.height
    }
}
