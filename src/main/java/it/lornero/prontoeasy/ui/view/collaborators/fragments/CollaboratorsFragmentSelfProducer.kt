/*
 * Returns the same Fragment instance passed to the constructor.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class CollaboratorsFragmentSelfProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
