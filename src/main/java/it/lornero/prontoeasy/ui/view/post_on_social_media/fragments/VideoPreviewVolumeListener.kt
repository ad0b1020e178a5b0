/*
 * Keeps the preview's mute icon and MediaPlayer volume in line with system volume changes. The
 * volume, mute flag and player are shared through Ref holders, so other code sees updates to them.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.media.MediaPlayer
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogVideoPreviewBinding
import kotlin.jvm.internal.Ref

class VideoPreviewVolumeListener(
    private val systemCurrentVolume: Ref.IntRef,
    private val muted: Ref.BooleanRef,
    private val dialogBinding: DialogVideoPreviewBinding,
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer?>
) : (Int) -> Unit {
    override fun invoke(volume: Int) {
        systemCurrentVolume.element = volume

        // The muted flag makes each switch fire once: zero volume mutes only when not already
        // muted, and any positive volume restores full volume only when muted.
        if (systemCurrentVolume.element == 0 && !muted.element) {
            dialogBinding.iconVolume.setImageResource(R.drawable.ic_volume_slash)
            mediaPlayer.element?.setVolume(0f, 0f)
            muted.element = true
        }
        if (systemCurrentVolume.element > 0 && muted.element) {
            dialogBinding.iconVolume.setImageResource(R.drawable.ic_volume)
            mediaPlayer.element?.setVolume(1f, 1f)
            muted.element = false
        }
    }
}
