/*
 * Lets other code trigger the fragment's getMedia call as reloadMedia.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

internal fun ChatRoomFragment.reloadMedia() {
    getMedia()
}
