/*
 * Forwards the media player's prepared callback to PublishFragment.handleVideoPrepared, along with
 * the thumbnail dialog binding, the shared counter, the fragment, and this video's index and
 * total.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.media.MediaPlayer
import it.lornero.prontoeasy.databinding.DialogPickVideoThumbnailBinding
import kotlin.jvm.internal.Ref

class PublishFragmentVideoPreparedListener (
    val binding: DialogPickVideoThumbnailBinding,
    val ref: Ref.IntRef,
    val fragment: PublishFragment,
    val index: Int,
    val total: Int
): MediaPlayer.OnPreparedListener
{
    override fun onPrepared(player: MediaPlayer?) {
        PublishFragment.handleVideoPrepared(binding, ref, fragment, index, total, player)
    }
}
