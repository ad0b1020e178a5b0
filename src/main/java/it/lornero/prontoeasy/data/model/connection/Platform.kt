/*
 * Describes a publish target by id, title and optional description, with logos stored per logo
 * type and read back as icon, width and height.
 */
package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.data.model.Icon

interface Platform {
    val id: String
    val title: String
    val description: String?

    var platformLogo: MutableMap<Icon.LogoType, Icon>
    fun setLogo(logoType: Icon.LogoType, logo: Icon)
    fun getLogo(logoType: Icon.LogoType) : Int?
    fun getLogoWidth(logoType: Icon.LogoType) : Int?
    fun getLogoHeight(logoType: Icon.LogoType) : Int?
}
