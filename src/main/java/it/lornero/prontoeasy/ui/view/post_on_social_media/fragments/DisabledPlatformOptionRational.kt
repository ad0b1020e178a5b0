/*
 * An empty () -> Unit singleton; invoking it has no effect.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

object DisabledPlatformOptionRational : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
