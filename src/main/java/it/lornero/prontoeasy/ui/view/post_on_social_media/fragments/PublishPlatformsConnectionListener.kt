/*
 * Implements the connection click callback with an empty body, so a click at any position does
 * nothing.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PlatformsPickAdapter

class PublishPlatformsConnectionListener : PlatformsPickAdapter.OnConnectionClickListener {

    override fun onConnectionClicked(position: Int) {
        // Connection clicks are ignored here
    }
}
