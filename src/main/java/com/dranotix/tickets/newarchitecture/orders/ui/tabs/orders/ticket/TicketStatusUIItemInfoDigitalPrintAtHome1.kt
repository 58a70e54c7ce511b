package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

internal object TicketStatusUIItemInfoDigitalPrintAtHome1: Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        // The print icon lookup sits inside this group; startGroup and end(false) must remain
        // paired.
        composerImpl.startGroup(1669706026)
        val print = Icons.getPrint(composerImpl, 6)
        composerImpl.end(false)
        return print
    }
}
