package it.lornero.prontoeasy.ui.view.reservations_team.fragments

/**
 * Bundle keys for this fragment's arguments; each file keeps its own private copy, so they never
 * clash with the same names elsewhere.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
