package it.lornero.prontoeasy.ui.view.day_management.fragments

/**
 * Argument key for the selected day index.
 */
private const val DAY_POSITION = "day_position"
