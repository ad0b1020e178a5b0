package it.lornero.prontoeasy.ui.view.collaborators.fragments

/**
 * Argument key for the first fragment argument; must match the key used when the bundle is read.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
