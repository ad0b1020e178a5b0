/*
 * Sealed base class under HomeButton, extended by MainButton and TypicalButton, that adds no
 * members.
 */
package it.lornero.prontoeasy.data.model.home_button

sealed class StandardButton : HomeButton
