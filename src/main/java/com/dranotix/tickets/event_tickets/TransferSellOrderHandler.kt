package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.login.ConfigManager

/**
 * Gives the intent of the signed-in web page that shows an order, sells it or transfers it.
 */
interface TransferSellOrderHandler {
    fun order(context: Context, eventId: String, encodedOrderId: String?, mfxUrl: String, isGlobal: Boolean, configManager: ConfigManager): Intent
    fun sell(context: Context, eventId: String, encodedOrderId: String?, isGlobal: Boolean, configManager: ConfigManager): Intent
    fun transfer(context: Context, eventId: String, uniqueId: String, encodedOrderId: String?, configManager: ConfigManager): Intent
}
