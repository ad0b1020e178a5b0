/*
 * Being an object, it is one shared instance, so every caller receives the same no-op.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

/**
 * Does nothing when invoked, for callers that need a () -> Unit.
 */
object FollowerOfCreatorDisabledRational : () -> Unit {
    override fun invoke() {}
}
