package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import og0.Function2
import s3.ProgressColors
import x2.Composer
import x2.ComposerImpl

internal object TicketStatusUIItemInfoDigitalCreditCard4: Function2<Composer, Int, ProgressColors> {
    override fun invoke(composer: Composer, changed: Int): ProgressColors {
        val composerImpl = composer as ComposerImpl
        composerImpl.startGroup(791638911)
        // The forceLight secondary lookup sits inside the group, while ProgressColors is built
        // only after the group closes.
        val secondary = TicketsSDKTheme.getColors(composerImpl, 6).forceLight(composerImpl, 0).secondary
        composerImpl.end(false)
        return ProgressColors(secondary)
    }
}
