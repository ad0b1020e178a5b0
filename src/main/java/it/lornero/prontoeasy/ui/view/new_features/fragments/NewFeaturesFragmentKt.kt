/*
 * Declares two private string constants, visible only inside this file.
 */
package it.lornero.prontoeasy.ui.view.new_features.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
