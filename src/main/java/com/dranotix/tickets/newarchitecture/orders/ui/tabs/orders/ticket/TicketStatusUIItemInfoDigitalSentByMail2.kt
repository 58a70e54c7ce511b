package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import og0.Function2
import pu.SdkThemeColors
import s3.ProgressColors
import x2.Composer
import x2.ComposerImpl

/**
 * Theme-color ProgressColors for this status; the body matches the other themeColor objects, with
 * only the startGroup key changed.
 */
internal object TicketStatusUIItemInfoDigitalSentByMail2: Function2<Composer, Int, ProgressColors> {
    override fun invoke(composer: Composer, changed: Int): ProgressColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(-316759353)
        val color = SdkThemeColors.themeColor(TicketsSDKTheme, composerImpl, 6, composerImpl, 0)
        composerImpl.end(false)
        return ProgressColors(color)
    }

}
