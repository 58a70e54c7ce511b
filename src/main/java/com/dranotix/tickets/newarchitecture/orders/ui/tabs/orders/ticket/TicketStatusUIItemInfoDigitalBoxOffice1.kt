package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

internal object TicketStatusUIItemInfoDigitalBoxOffice1: Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(2077184658)
        // startGroup and end(false) bracket the lookup; returning before end would leave the group
        // open.
        val collection = Icons.getCollection(composerImpl, 6)
        composerImpl.end(false)
        return collection
    }
}
