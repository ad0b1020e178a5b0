/*
 * Handles a message event for the chat room. It first restarts the fragment's refresh runnable,
 * and does so before any parsing, so the conversation reloads even when parsing fails. It then
 * converts the event arguments to JSON with Gson and reads them back with Moshi, taking the second
 * argument as a MessageBody. If the new message carries at least one chat image entry, the
 * fragment's compressed local files are deleted. Any exception from this parsing is caught and
 * printed.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import al.atis.ilpostogiusto.models.chat_conversation.MessageBody
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.draviria.laravelechoandroid.EchoCallback
import org.json.JSONArray

class ChatRoomEchoMessageCallback(val fragment : ChatRoomFragment) : EchoCallback {
    override fun call(vararg args: Any?) {

        val gson = Gson()

        // Removing pending posts of the same runnable first means a burst of events queues at most
        // one pending refresh, not one per event.
        fragment.refreshHandler.removeCallbacks(fragment.refreshThread)
        fragment.refreshHandler.post(fragment.refreshThread)

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(List::class.java, Any::class.java)
        val adapterSubmit = moshi.adapter<List<Any>>(type)

        try {
            // Gson serializes the vararg array to a JSON array, and Moshi turns it back into a
            // generic list, so index 1 below is the second event argument.
            val data = adapterSubmit.fromJson(gson.toJson(args))
            val adapter = moshi.adapter(MessageBody::class.java)
            // With fewer than two arguments, get(1) throws, and the catch below absorbs it.
            val obj = adapter.fromJson(gson.toJson(data?.get(1)))
            obj?.newMessage?.chatImages?.let { chatImages ->
                chatImages.chatImagesContent?.let { chatImagesContent ->
                    if(chatImagesContent.isNotEmpty()){
                        JSONArray(obj.newMessage?.chatImages?.chatImagesContent?.get(0)!!.newMessageImages.files).optJSONObject(0)
                            .let { obj2 ->
                                obj2?.getString("full_path")
                            }
                        // the sent message is now on the server, so the local compressed copies are no longer needed
                        fragment.compressedFiles.forEach {
                            // The exists check skips files that are already gone, for example
                            // after an earlier event deleted them.
                            if(it.exists()){
                                it.delete()
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
