/*
 * Walks the support chat end to end: the conversation list, search, opening a conversation,
 * sending text, receiving another user's typing flag and message, and sending a picture with a
 * caption. call() talks to the host's server directly over HTTP. It either reads the conversation
 * with the app's own token or posts a multipart form with a fixed collaborator token, so the test
 * can check what the server holds and make the other side act. Messages from the other side reach
 * the room through the app's broadcast, and the host is settled before each check.
 */
package it.lornero.prontoeasy.ui.view.app_chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.ui.view.app_chat.fragments.ChatRoomFragment
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.toHome
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AppHost

/** Conversations, search, a conversation, messages with files, live messages. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fixed id of the conversation that both the read and the posts address.
     */
    private val uuid = "c0a80101-0000-4000-8000-000000000001"

    /** The conversation at the stand-in; with [fields], a post of them to app/user/message/[path] as Marco. */
    private fun call(host: AppHost, path: String? = null, vararg fields: Pair<String, String>) = (URL(host.serverUrl + if (path == null) "app/user/get-conversation/$uuid/1" else "app/user/message/$path").openConnection() as HttpURLConnection).run {
        // Reads use the access token the app saved in its preferences, while posts use a fixed
        // collaborator bearer token.
        setRequestProperty("Authorization", if (path == null) app.getSharedPreferences("APP_PREFERENCES_VII", 0).getString("access_token", null) else "Bearer standin-collaborator-token")
        if (path != null) { doOutput = true; setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
            // The multipart body is built by hand with boundary b: one part per field, then the
            // closing --b--. For the field typing=1 it writes --b, a Content-Disposition header
            // naming typing, a blank line, and then 1.
            outputStream.use { out -> out.write((fields.joinToString("") { "--b\r\nContent-Disposition: form-data; name=\"${it.first}\"\r\n\r\n${it.second}\r\n" } + "--b--\r\n").toByteArray()) } }
        // Reading inputStream sends the request and returns the response body as a string.
        inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun searchOpenSendReceiveAndSendPicture() {
        val host = AppHost().launch().toHome().tapText("Chat supporto")
        assertTrue(host.texts().containsAll(listOf("Perfetto, a sabato!", "Certo, a presto!")))
        (host.tap("toolbar_search_icon").find("conversations_search") as SearchView).setQuery("cheratina", false)
        // The query must filter out the conversation whose preview is "Perfetto, a sabato!".
        assertFalse(host.settle().texts().contains("Perfetto, a sabato!"))
        host.tap("toolbar_search_icon").tapText("Perfetto, a sabato!")
        host.type("message_edit_text", "Ci vediamo alle 10:30").tap("view_send_message")
        // The sent message must appear both in the room and on the server.
        assertTrue(host.texts().contains("Ci vediamo alle 10:30") && call(host).contains("Ci vediamo alle 10:30"))
        // Marco's typing and message reach the open room through the chat host's broadcast.
        call(host, "typing", "conversation_uuid" to uuid, "typing" to "1")
        host.settle().shows("Sta scrivendo…")
        call(host, "send", "conversation_uuid" to uuid, "content" to "Arrivo tra poco")
        (host.settle().find("messages_list") as RecyclerView).scrollToPosition(0)
        assertTrue(host.settle().texts().contains("Arrivo tra poco"))
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        host.tap("attach").tap("ic_gallery")
        // The gallery returns the picture that the user picked.
        val pic = File(app.cacheDir, "foto.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val activity = host.activity
        // Answers the intent the app just started for a result, passing the picture's file URI.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pic)))
        // The send action is the caption field's end icon, clicked through its Material id.
        host.settle().type("caption_edit_text", "Ecco la foto").find("caption_input_layout").findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // The check reads the first message of the conversation the server returns.
        val sent = JSONObject(call(host.settle())).getJSONObject("conversation").getJSONArray("messages").getJSONObject(0)
        assertTrue(sent.getString("content") == "Ecco la foto" && sent.getJSONArray("chat_images").getJSONObject(0).getString("files").contains("full_path"))
        // Its broadcast back to the room drops the compressed copy.
        val room = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("chat_room_fragment") as ChatRoomFragment
        // compressedFiles must have entries, and none of them may still exist on disk.
        assertTrue(room.compressedFiles.isNotEmpty() && room.compressedFiles.none { it.exists() })
    }
}
