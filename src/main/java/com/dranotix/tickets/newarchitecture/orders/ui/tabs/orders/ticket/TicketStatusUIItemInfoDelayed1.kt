package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

/**
 * Supplies the delayed-delivery icon; the cast below throws ClassCastException if composer is not
 * a ComposerImpl.
 */
internal object TicketStatusUIItemInfoDelayed1 : Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(-133575104)
        val delayedDelivery = Icons.getDelayedDelivery(composerImpl, 6)
        composerImpl.end(false)
        return delayedDelivery
    }
}
