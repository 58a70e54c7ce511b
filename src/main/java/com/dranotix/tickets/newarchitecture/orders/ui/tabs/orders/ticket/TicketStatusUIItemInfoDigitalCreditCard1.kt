package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

/**
 * Returns the credit card icon; composer must be a ComposerImpl or the cast throws
 * ClassCastException.
 */
internal object TicketStatusUIItemInfoDigitalCreditCard1: Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(-1890660506)
        val creditCard = Icons.getCreditCard(composerImpl, 6)
        composerImpl.end(false)
        return creditCard
    }
}
