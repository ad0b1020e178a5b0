package it.lornero.prontoeasy.ui.view.holidays.fragments

/**
 * Bundle keys for the two string arguments, used only inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
