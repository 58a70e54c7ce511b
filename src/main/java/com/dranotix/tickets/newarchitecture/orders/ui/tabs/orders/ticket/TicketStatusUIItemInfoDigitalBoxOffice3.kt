package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.Function2
import x2.Composer
import x2.ComposerImpl
import x3.Painter

internal object TicketStatusUIItemInfoDigitalBoxOffice3: Function2<Composer, Int, Painter> {
    override fun invoke(composer: Composer, changed: Int): Painter {
        val composerImpl = composer as ComposerImpl
        // Info icon shared with the other info objects; each opens its own group with a separate
        // key.
        composerImpl.startGroup(-1135458188)
        val info = Icons.getInfo(composerImpl, 6)
        composerImpl.end(false)
        return info
    }
}
