/*
 * Data holder for PlatformPublish state. Selection, visibility and error can change, but the
 * platform is fixed.
 */
package it.lornero.prontoeasy.data.model.connection

data class FeedPublish(
    override var selection: PlatformPublish.Selection,
    override var visibility: Int,

    override val platform: Platform,
    override var publishError: PublishError?
) : PlatformPublish
