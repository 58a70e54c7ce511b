package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import og0.Function2
import pu.SdkThemeColors
import s3.ProgressColors
import x2.Composer
import x2.ComposerImpl

/**
 * Wraps a single TicketsSDKTheme color from SdkThemeColors.themeColor in ProgressColors; the cast
 * throws for other Composer implementations.
 */
internal object TicketStatusUIItemInfoDigitalPrintAtHome2: Function2<Composer, Int, ProgressColors> {
    override fun invoke(composer: Composer, changed: Int): ProgressColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(-737499002)
        val color = SdkThemeColors.themeColor(TicketsSDKTheme, composerImpl, 6, composerImpl, 0)
        composerImpl.end(false)
        return ProgressColors(color)
    }

}
