/*
 * Adds the publish type and the accepted photo and video post types on top of PlatformPublish.
 */
package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.data.model.connection_status.PostType

interface ConnectionPublish : PlatformPublish {
    var publishType: String?

    var photoPostTypes: List<PostType>?

    var videoPostTypes: List<PostType>?
}
