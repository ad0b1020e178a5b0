/*
 * Click listener for PlatformsPickAdapter that ignores every connection click, whatever the
 * position.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PlatformsPickAdapter

class NoOpConnectionClickListener internal constructor() : PlatformsPickAdapter.OnConnectionClickListener {
    override fun onConnectionClicked(position: Int) { /* no-op */
    }
}
