/*
 * Holds one platform's publish settings for ConnectionPublish: selection, visibility, allowed
 * photo and video post types, publish type and any publish error, plus an options type.
 */
package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.data.model.connection_status.PostType

data class AppConnectionPublish(
    override var selection: PlatformPublish.Selection,
    override var visibility: Int,
    override val platform: Platform,
    override var photoPostTypes: List<PostType>?,
    override var videoPostTypes: List<PostType>?,
    override var publishType: String?,
    var optionsType: OptionsType,
    override var publishError: PublishError?
) : ConnectionPublish {

    /**
     * The only field beyond the ConnectionPublish contract; its two values mark whether full or
     * basic options apply.
     */
    enum class OptionsType {
        FULL,
        BASIC
    }
}
