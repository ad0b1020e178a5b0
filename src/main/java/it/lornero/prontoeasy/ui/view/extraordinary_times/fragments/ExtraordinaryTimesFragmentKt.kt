/*
 * Declares two file-private integer codes and two argument key strings.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

private const val OPENING_HOURS = 0
private const val CLOSING_HOURS = 1
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
