/*
 * Returns the fragment it was built with, each time it is invoked.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.fragment.app.Fragment

internal class ProfileFragmentOwnerFragment(
        private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
