/*
 * Turns a tap on the orders button into an intent, launched through the activity result launcher.
 * The click listener sorts ticket eligibility and upsell type to decide whether a
 * SelectOrdersDialogView must ask for an order or one order can be used at once. The chosen order
 * goes through selectCallback, which resolves its encoded id and builds the sell URL.
 * TransferSellOrderHandler then turns the id and URL into the intent.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.login.ConfigManager
import java.util.Locale

internal class OrdersButtonHandler(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val configManager: ConfigManager,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>
) {

    private fun ticketSequence(data: OrderData) = data.tickets.asSequence()

    /**
     * Searches the tickets of every order in list order and returns the first override URL
     * containing the given id, or an empty string when none matches, so Uri.parse still gets a
     * string.
     */
    private fun getOverrideSellURL(orders: List<OrderData>, encodedEventID: String): String =
        orders.asSequence()
            .flatMap { ticketSequence(it) }
            .firstOrNull { it.sellButtonOverrideURL?.contains(encodedEventID) == true }
            ?.sellButtonOverrideURL ?: ""



    /**
     * Resolves the id and sell URL for one chosen order; the full order list is passed so the
     * override URL may come from a ticket of any order.
     */
    private fun selectCallback(
        orders: List<OrderData>,
        orderData: OrderData,
        action: (encodedOrderID: String, mfxSellUrl: String?) -> Unit
    ) {
        // The order's own encoded id wins when non-blank, then the first non-blank ticket id, then
        // an empty string.
        val encodedOrderId = orderData.order?.encodedOrderId?.takeIf { it.isNotBlank() }
            ?: orderData.tickets.firstNotNullOfOrNull { it.mEncodedOrderId?.takeIf { id -> id.isNotBlank() } }.orEmpty()

        val baseUrl = getOverrideSellURL(orders, encodedOrderId)

        // An en_US default locale yields language=en-us.
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country.lowercase()

        val containsFungible = orderData.tickets.any {
            it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }
        val containsFinal = orderData.tickets.any {
            it.mTicketType !is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }

        val builder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("language", "$language-$country")

        // Added only for orders that mix upsell tickets with other ticket types.
        if (containsFungible && containsFinal) {
            builder.appendQueryParameter("extras", null)
        }

        action(encodedOrderId, builder.toString())
    }

    private fun showOrderSelector(orders: List<OrderData>, action: (encodedOrderID: String, mfxSellUrl: String?) -> Unit) {
        val dialogView = SelectOrdersDialogView.newInstance(context, orders)
        dialogView.show(fragmentManager, "SelectOrdersDialogView")
        dialogView.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) {
                selectCallback(orders, orderData, action)
            }
        })
    }

    private fun showOrderSelectorOrCallback(
        orders: List<OrderData>,
        action: (encodedOrderID: String, mfxSellUrl: String?) -> Unit
    ) {
        // Exactly one order skips the dialog; an empty or multi-order list still opens the
        // selector.
        if (orders.size == 1) {
            selectCallback(orders, orders.first(), action)
        } else {
            showOrderSelector(orders, action)
        }
    }

    fun getOrdersClickListener(
        transferSellOrderHandler: TransferSellOrderHandler,
        orders: List<OrderData>,
        globalEventId: String,
        isGlobal: Boolean
    ): (View) -> Unit {
        // The launch only runs as the block handed to isDeviceConnected.
        val action: (encodedOrderID: String, mfxSellUrl: String) -> Unit = { encodedOrderID, mfxSellUrl ->
            context.isDeviceConnected {
                intentActivityResultLauncher.launch(
                    transferSellOrderHandler.order(
                        context, globalEventId, encodedOrderID, mfxSellUrl, isGlobal, configManager
                    )
                )
            }
        }

        // Each click re-runs the selection; selectCallback always supplies a non-null URL, so the
        // null check passes on every shown path.
        return {
            showOrdersDialog(orders) { encodedOrderID, mfxSellUrl ->
                if (mfxSellUrl != null) {
                    action(encodedOrderID, mfxSellUrl)
                }
            }
        }
    }




    fun showOrdersDialog(
        orders: List<OrderData>,
        action: (encodedOrderID: String, mfxSellUrl: String?) -> Unit
    ) {
        val allTickets = orders.flatMap { it.tickets }
        val validTickets = allTickets.filter { it.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE }

        val upsellTickets = validTickets.filter { it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell }
        val nonUpsellTickets = validTickets.filter { it.mTicketType !is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell }

        // INELIGIBLE tickets are ignored here. Without eligible upsell tickets the one-order
        // shortcut applies; upsell mixed with other eligible tickets always shows the selector.
        if (upsellTickets.isEmpty()) {
            showOrderSelectorOrCallback(orders, action)
        } else if (nonUpsellTickets.isNotEmpty()) {
            showOrderSelector(orders, action)
        } else {
            // Orders is non-empty here. Two orders holding eligible upsell tickets give 2 and open
            // the selector; one gives 1 and the first listed order is used without a dialog.
            val upsellOrderCount = orders.count { order ->
                order.tickets.any {
                    it.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE &&
                            it.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
                }
            }

            if (upsellOrderCount > 1) {
                showOrderSelector(orders, action)
            } else {
                selectCallback(orders, orders.first(), action)
            }
        }
    }
}
