/*
 * Builds the seat-upgrades module view and picks which orders it applies to. build inflates the
 * header and applies the optional image and text overrides. It then wires the left button to open
 * the upgrades web page with a cookie for the order chosen in the selector, but only while the
 * device is online. filterOrders keeps the orders that have at least one ticket eligible for
 * upgrade.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil

class HostSeatUpgradesModule(
     private val webPageSettings: EDPWebPageSettings,
     private val imageOverride: ModuleBase.ImageOverride? = null,
     private val textOverride: ModuleBase.TextOverride? = null,
     private val eventId: String,
     private val orderId: String
) : TicketsSDKModule {

    fun build(context: Context): ModuleBase {
        return ModuleBase(context).apply {
            val header = setHeader(R.layout.tickets_host_seat_upgrades_module_header)

            imageOverride?.let {
                // The !! throws if the header layout lacks this view, so the layout and the
                // override must match.
                it.override(header.findViewById<ImageView>(R.id.iv_tickets_seat_upgrade)!!)
            }
            textOverride?.let {
                it.override(header.findViewById<TextView>(R.id.tickets_module_title)!!)
            }

            setLeftButtonText(context.getString(R.string.tickets_seat_upgrades_button))
            // Opens the seat upgrades page, falling back to this module's ids when the order has none
            setLeftClickListenerWithOrderSelector { extraData ->
                val order = (extraData as? ModuleBase.ExtraData)?.order
                // A payload that is missing or not ExtraData leaves both ids null, so both fall
                // back.
                val eventCode = order?.eventId
                val orderId = order?.orderInfo?.encodedOrderIdentifier
                // While offline the click does nothing and gives no feedback.
                if (TmxNetworkUtil.isDeviceConnected()) {
                    context.startActivity(
                        webPageSettings.openWebWithCookie(
                            if (eventCode.isNullOrEmpty()) this@HostSeatUpgradesModule.eventId else eventCode,
                            if(orderId.isNullOrEmpty()) this@HostSeatUpgradesModule.orderId else orderId,
                            resources.getString(R.string.tickets_seat_upgrades_title)
                        )
                    )
                }
            }
        }
    }

    fun filterOrders(orders: List<OrderData>): List<OrderData> {
        val finalOrders = ArrayList<OrderData>()
        orders.forEach { orderData ->
            orderData.tickets.apply {
                if ( isEmpty()){
                   // This acts as a continue: an order with no tickets is skipped.
                   return@forEach
                }
                for (ticket in this) {
                    if (ticket.isOrderEligibleForUpgrade){
                        finalOrders.add(orderData)
                        // The break adds each order at most once and keeps input order. For
                        // example, tickets flagged [false, true, true] add their order once.
                        break
                    }
                }
            }
        }
        return finalOrders
    }
}
