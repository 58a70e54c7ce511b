package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil

/**
 * The seat upgrades card of an account manager event: its button opens the event's upgrade page
 * in the account manager web view, signed in.
 */
class SeatUpgradesModule(
    private val webPageSettings: NAMWebPageSettings,
    private val eventId: String
) : TicketsSDKModule {

    fun build(context: Context): ModuleBase = ModuleBase(context).apply {
        setHeader(R.layout.tickets_seat_upgrades_module_header)
        setLeftButtonText(context.getString(R.string.tickets_seat_upgrades_button))
        setLeftClickListener {
            if (TmxNetworkUtil.isDeviceConnected()) {
                context.startActivity(
                    webPageSettings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE)
                )
            }
        }
    }
}
