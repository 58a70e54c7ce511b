package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import og0.Function2
import s3.ProgressColors
import x2.Composer
import x2.ComposerImpl

internal object TicketStatusUIItemInfoDigitalSentByMail4: Function2<Composer, Int, ProgressColors> {
    override fun invoke(composer: Composer, changed: Int): ProgressColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(-881944132)
        // Secondary color from the forceLight palette; it is captured before end(false), and
        // ProgressColors is built afterward.
        val secondary = TicketsSDKTheme.getColors(composerImpl, 6).forceLight(composerImpl, 0).secondary
        composerImpl.end(false)
        return ProgressColors(secondary)
    }
}
