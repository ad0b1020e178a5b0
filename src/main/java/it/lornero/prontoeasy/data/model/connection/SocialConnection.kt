/*
 * Models a social platform connection with credentials, status, optional error and logos keyed by
 * logo type; the logo getters read the same map that setLogo writes.
 */
package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection_status.ConnectionError

data class SocialConnection(

    override val id: String,

    override val title: String,

    override val description: String?,

    override var connectionCredentials: ConnectionCredentials,

    override var platformLogo: MutableMap<Icon.LogoType, Icon>,


    override var connectionStatus: Connection.ConnectionStatus,

    override var connectionError: ConnectionError?

) : Connection {



    /**
     * Replaces any existing logo for that type, changing the map in place.
     */
    override fun setLogo(logoType: Icon.LogoType, logo: Icon) {
        platformLogo[logoType] = logo
    }

    /**
     * Returns null when no logo is stored for that type; the width and height lookups below behave
     * the same way.
     */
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
