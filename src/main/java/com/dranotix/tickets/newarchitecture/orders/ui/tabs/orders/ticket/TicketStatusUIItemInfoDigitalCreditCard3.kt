package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

internal object TicketStatusUIItemInfoDigitalCreditCard3: Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(1596626372)
        val info = Icons.getInfo(composerImpl, 6)
        // end(false) closes the group opened above before the info painter is returned to the
        // caller.
        composerImpl.end(false)
        return info
    }
}
