/*
 * One ticket of the event's tickets page: the event, the seat and the ticket type, a button that
 * opens the barcodes from this ticket on, and a save-to-phone button when the ticket carries a
 * Google Wallet pass.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Must be created through newInstance, because onCreateView reads the ticket from the arguments
 * with a non-null assertion and would throw without it.
 */
class TmxSingleTicketView : Fragment() {

    /** The screen that saves a ticket's pass to Google Wallet. */
    interface AndroidPayCallback {
        /**
         * Called only when the hosting activity implements this; otherwise a tap on the wallet
         * button only posts the ticket id.
         */
        fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val ticket = BundleCompat.getParcelable(args, ARG_TICKET, EventTicket::class.java)!!
        // Index of this ticket in the list stored under TICKETS_FILE; the barcode pager opens at
        // it.
        val position = args.getInt(ARG_POSITION)
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            addView(TextView(context).apply {
                // listOfNotNull drops a missing event name or ticket type, but the seat line is
                // always present, with "-" for each blank label.
                text = listOfNotNull(
                    ticket.mEventName,
                    getString(R.string.tickets_assign_seat_information, ticket.mSectionLabel.orDash(), ticket.mRowLabel.orDash(), ticket.seatInfoLabel.orDash()),
                    ticket.mTicketType?.toText(resources)
                ).joinToString("\n")
            })
            addView(Button(context).apply {
                text = getString(R.string.tickets_ticket_info)
                setOnClickListener {
                    // EXTRA_FROM_START false makes the pager use EXTRA_POSITION instead of page 0.
                    startActivity(
                        Intent(context, TmxTicketAccessPagerView::class.java)
                            .putExtra(TmxTicketAccessPagerView.EXTRA_TICKETS_FILE, TICKETS_FILE)
                            .putExtra(TmxTicketAccessPagerView.EXTRA_FROM_START, false)
                            .putExtra(TmxTicketAccessPagerView.EXTRA_POSITION, position)
                    )
                }
            })
            // The response-wide combined token wins over the ticket's own token. Only the ticket's
            // own token is checked for empty; without either, no wallet button is added.
            val walletJwt = ticket.mCombinedJwt ?: ticket.delivery?.androidWalletJwt?.takeIf { it.isNotEmpty() }
            if (walletJwt != null) {
                addView(Button(context).apply {
                    text = getString(R.string.tickets_wallet)
                    setOnClickListener {
                        // The id is posted before the callback runs; a ticket with no id skips the
                        // post but still calls back.
                        ticket.mTicketId?.let { TicketGoogleBinding.handler.sendTicketId(it) }
                        (activity as? AndroidPayCallback)?.onSaveToPhoneTapped(ticket, WALLET_BASE_URL + walletJwt)
                    }
                })
            }
        }
    }

    companion object {
        /** Where the tickets page stores the event's tickets for the barcode and wallet screens. */
        const val TICKETS_FILE = "presence_sdk_tickets_for_barcode_view.ser"
        /**
         * The save link is this prefix followed directly by the token.
         */
        private const val WALLET_BASE_URL = "https://pay.google.com/gp/v/save/"
        private const val ARG_TICKET = "ticket"
        private const val ARG_POSITION = "position"

        /**
         * Position and ticket travel in the arguments bundle, so a fragment recreated by the pager
         * adapter gets them back.
         */
        fun newInstance(position: Int, ticket: EventTicket): TmxSingleTicketView =
            TmxSingleTicketView().apply { arguments = bundleOf(ARG_POSITION to position, ARG_TICKET to ticket) }
    }
}

/**
 * Null, empty and whitespace-only strings become "-", and anything else is returned unchanged: "
 * " gives "-", "12" stays "12".
 */
internal fun String?.orDash() = if (isNullOrBlank()) "-" else this
