/*
 * Lets a connection card report its layout state, including the transitional expanding and
 * collapsing states.
 */
package it.lornero.prontoeasy.data.model.connection

interface ConnectionUiStatus {
    var layoutUiStatus: UiStatus

    enum class UiStatus {
        COLLAPSED, EXPANDED, EXPANDING, COLLAPSING
    }
}
