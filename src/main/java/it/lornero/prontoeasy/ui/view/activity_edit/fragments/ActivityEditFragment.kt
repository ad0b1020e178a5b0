package it.lornero.prontoeasy.ui.view.activity_edit.fragments

/**
 * Argument bundle keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
