/*
 * A () -> Unit singleton whose invoke does nothing at all.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

object DisabledPromotionalOptionRational : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
