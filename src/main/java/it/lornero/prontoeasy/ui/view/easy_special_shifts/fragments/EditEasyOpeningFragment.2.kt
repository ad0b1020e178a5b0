package it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments

/**
 * Argument keys for the fragment's creation bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
