/*
 * Producer that always returns the fragment it was built with.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
