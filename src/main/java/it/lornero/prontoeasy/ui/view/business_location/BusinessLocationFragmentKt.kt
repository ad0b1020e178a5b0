package it.lornero.prontoeasy.ui.view.business_location

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * Request code used to match the result of the location settings check.
 */
private const val REQUEST_CHECK_SETTINGS = 1008
