/*
 * Marker subtype of the sealed HomeButton that declares no members of its own.
 */
package it.lornero.prontoeasy.data.model.home_button

interface FullButton : HomeButton
