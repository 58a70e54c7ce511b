/*
 * Chooses creation extras: an explicit extrasProducer wins; otherwise the owner's default extras
 * are used if it has a default factory, else CreationExtras.Empty.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class TmxEventListViewCreationExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value here forces the lazy owner to be created, even if only
        // CreationExtras.Empty ends up being returned.
        return extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
