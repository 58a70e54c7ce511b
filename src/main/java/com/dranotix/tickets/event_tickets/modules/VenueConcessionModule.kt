/*
 * Builds a venue concession card with a fixed header layout and an Order button that calls
 * onOrderClick. A Wallet button that calls onWalletClick is added on the right only when
 * shouldShowWalletButton is true, which it is not by default.
 */
package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase

class VenueConcessionModule(
    private val context: Context,
    private val shouldShowWalletButton: Boolean = false,
    private val onOrderClick: () -> Unit,
    private val onWalletClick: () -> Unit
) {

    fun build(): ModuleBase = ModuleBase(context).apply {
        setHeader(R.layout.tickets_venue_concession_image)
        setLeftButtonText(context.getString(R.string.tickets_order))
        setLeftClickListener {
            onOrderClick()
        }
        // When the flag is false, this card never invokes onWalletClick, though callers must still
        // supply it.
        if (shouldShowWalletButton) {
            setRightButtonText(context.getString(R.string.tickets_wallet))
            setRightClickListener {
                onWalletClick()
            }
        }
    }
}
