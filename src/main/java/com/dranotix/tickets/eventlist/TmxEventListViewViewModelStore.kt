/*
 * Reads the view model store from the lazily created owner; the first call initialises
 * ownerDelegate.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TmxEventListViewViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
