/*
 * Function object that always returns the fragment it was built with.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments

import androidx.fragment.app.Fragment

class FragmentViewModelProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
