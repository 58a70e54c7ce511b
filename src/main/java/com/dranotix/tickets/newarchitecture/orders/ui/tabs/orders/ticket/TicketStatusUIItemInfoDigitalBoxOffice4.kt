package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import og0.Function2
import s3.ProgressColors
import x2.Composer
import x2.ComposerImpl

internal object TicketStatusUIItemInfoDigitalBoxOffice4: Function2<Composer, Int, ProgressColors> {
    override fun invoke(composer: Composer, changed: Int): ProgressColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(1470973785)
        // Uses the secondary color of the forceLight palette, not themeColor as in
        // TicketStatusUIItemInfoDigitalBoxOffice2, for its ProgressColors.
        val secondary = TicketsSDKTheme.getColors(composerImpl, 6).forceLight(composerImpl, 0).secondary
        composerImpl.end(false)
        return ProgressColors(secondary)
    }
}
