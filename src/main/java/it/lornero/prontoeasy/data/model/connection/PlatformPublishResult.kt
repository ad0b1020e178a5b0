/*
 * Pairs a PlatformPublish with its own expand or collapse state, kept separate from its selection.
 */
package it.lornero.prontoeasy.data.model.connection

data class PlatformPublishResult(
    val platformPublish: PlatformPublish,
    var toggle: Toggle
) {
    enum class Toggle {
        EXPANDED,
        COLLAPSED,
        EXPANDING,
        COLLAPSING
    }
}
