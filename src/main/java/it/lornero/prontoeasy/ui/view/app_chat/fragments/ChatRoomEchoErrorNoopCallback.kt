/*
 * Serves as the error callback that the chat room hands to its Echo client, so connection errors
 * are dropped without any reaction.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import net.draviria.laravelechoandroid.EchoCallback

/**
 * Accepts the event and does nothing with its arguments.
 */
class ChatRoomEchoErrorNoopCallback : EchoCallback {
    override fun call(vararg args: Any?) {
    }

}
