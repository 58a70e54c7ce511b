package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

internal object TicketStatusUIItemInfoDigitalSentByMail1: Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(730723747)
        // The message icon is read between startGroup and end(false) so the group stays balanced.
        val message = Icons.getMessage(composerImpl, 6)
        composerImpl.end(false)
        return message
    }
}
