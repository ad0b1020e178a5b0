package it.lornero.prontoeasy.ui.view.home.fragments

import androidx.fragment.app.Fragment

/**
 * Common superclass for fragments; currently adds nothing to Fragment.
 */
open class BaseFragment : Fragment()
