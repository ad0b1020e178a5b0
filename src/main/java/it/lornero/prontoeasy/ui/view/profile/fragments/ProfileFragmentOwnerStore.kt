/*
 * Forwards every call to the wrapped producer, so the owner is obtained anew on each invocation.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileFragmentOwnerStore(
        private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
