/*
 * Calls the given producer and casts its result to ViewModelStoreOwner; a result of any other type
 * throws ClassCastException.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class CollaboratorsFragmentOwnerProvider(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
