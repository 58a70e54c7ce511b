package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

/**
 * Returns the info icon; an early return before end(false) would leave the group open.
 */
internal object TicketStatusUIItemInfoDigitalSentByMail3: Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(-76956671)
        val info = Icons.getInfo(composerImpl, 6)
        composerImpl.end(false)
        return info
    }
}
