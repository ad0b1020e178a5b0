package it.lornero.prontoeasy.ui.view.reservations_team.fragments

/**
 * Bundle keys for this fragment's arguments, private to this file like the matching pair beside
 * it.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
