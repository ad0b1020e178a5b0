package it.lornero.prontoeasy.ui.view.collaborators.fragments

/**
 * Argument key for the first fragment argument; keys must match between whoever writes the bundle
 * and whoever reads it.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
