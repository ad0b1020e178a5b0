/*
 * Implementers carry a mutable expand state, including the in-between expanding and collapsing
 * values.
 */
package it.lornero.prontoeasy.data.model

interface PublishEntity {

    enum class UiState {
        EXPANDED,
        EXPANDING,
        COLLAPSING,
        COLLAPSED
    }

    var state: UiState
}
