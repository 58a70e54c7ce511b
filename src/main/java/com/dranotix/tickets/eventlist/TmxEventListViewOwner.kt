/*
 * Forwards to ownerProducer on every call and caches nothing, so it returns whatever owner that
 * producer yields at that moment.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModelStoreOwner

class TmxEventListViewOwner(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
