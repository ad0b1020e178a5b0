/*
 * Defines two file-private string constants usable as fragment argument keys.
 */
package it.lornero.prontoeasy.ui.view.time_management.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
