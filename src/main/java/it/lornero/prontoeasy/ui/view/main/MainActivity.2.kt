package it.lornero.prontoeasy.ui.view.main

/**
 * Name of the shared preferences file; changing it makes previously stored preferences
 * unreachable.
 */
const val app_preferences = "APP_PREFERENCES_VII"
