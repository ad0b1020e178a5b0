/*
 * Holds only two private Bundle key constants, visible within this file alone.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
