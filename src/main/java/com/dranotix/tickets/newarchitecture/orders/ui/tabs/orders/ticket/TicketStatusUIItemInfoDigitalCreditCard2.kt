package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import og0.Function2
import pu.SdkThemeColors
import s3.ProgressColors
import x2.Composer
import x2.ComposerImpl

internal object TicketStatusUIItemInfoDigitalCreditCard2: Function2<Composer, Int, ProgressColors> {
    override fun invoke(composer: Composer, changed: Int): ProgressColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(1356823690)
        // The composer is passed twice to themeColor; the color is read inside the group and
        // wrapped after it ends.
        val color = SdkThemeColors.themeColor(TicketsSDKTheme, composerImpl, 6, composerImpl, 0)
        composerImpl.end(false)
        return ProgressColors(color)
    }

}
