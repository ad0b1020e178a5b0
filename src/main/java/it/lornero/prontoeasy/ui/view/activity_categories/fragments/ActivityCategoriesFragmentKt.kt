/*
 * Declares two file-private string constants used as argument keys.
 */
@file:JvmName("ActivityCategoriesFragmentKt")

package it.lornero.prontoeasy.ui.view.activity_categories.fragments

// Parameters Arg
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
