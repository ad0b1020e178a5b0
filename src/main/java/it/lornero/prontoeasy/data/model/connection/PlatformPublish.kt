/*
 * Publish state for one platform: a selection that includes transitional states, an Int
 * visibility, the target Platform and an optional error.
 */
package it.lornero.prontoeasy.data.model.connection

interface PlatformPublish {

    var selection: Selection

    var visibility: Int

    val platform: Platform
    var publishError: PublishError?

    enum class Selection {
        SELECTED,
        UNSELECTED,
        SELECTING,
        UNSELECTING
    }
}
