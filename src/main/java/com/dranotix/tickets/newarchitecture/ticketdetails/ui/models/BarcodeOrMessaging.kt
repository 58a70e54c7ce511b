/*
 * Closed set of what the ticket's barcode area can show, so a when over it covers every case
 * without an else branch.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.presence.RetVersion

sealed class BarcodeOrMessaging {
    /**
     * The only case that holds a token; the five objects carry no data.
     */
    data class Barcode(
        val token: String,
        val isThirdParty: Boolean,
        val retVersion: RetVersion
    ) : BarcodeOrMessaging()

    object BarcodeHelpCenter : BarcodeOrMessaging()

    data class BarcodeAvailableAt(val availableAt: String) : BarcodeOrMessaging()

    object InAppVerification : BarcodeOrMessaging()

    object BarcodeWalletOnly : BarcodeOrMessaging()

    object UseOwnDevice : BarcodeOrMessaging()

    object BarCodeAvailableBeforeEvent : BarcodeOrMessaging()
}
