package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import og0.Function2
import pu.SdkThemeColors
import s3.ProgressColors
import x2.Composer
import x2.ComposerImpl

/**
 * Wraps one theme color in ProgressColors; the group opened by startGroup is closed before the
 * color is wrapped.
 */
internal object TicketStatusUIItemInfoDelayed2 : Function2<Composer, Int, ProgressColors> {
    override fun invoke(composer: Composer, changed: Int): ProgressColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(-1214837860)
        val color = SdkThemeColors.themeColor(TicketsSDKTheme, composerImpl, 6, composerImpl, 0)
        composerImpl.end(false)
        return ProgressColors(color)
    }

}
