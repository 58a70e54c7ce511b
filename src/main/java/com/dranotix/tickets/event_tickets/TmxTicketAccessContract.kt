package com.dranotix.tickets.event_tickets

import android.content.Context

/**
 * The ticket access pager: the event's title line, one page per ticket that can be shown, page
 * dots, a voucher tab for tickets with added values, and the VIP colour or branding background.
 */
interface TmxTicketAccessContract {

    interface View {
        fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?)
        fun updateEventTitle(eventName: String?)
        fun displayPageNavigation(display: Boolean)
        fun displayTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>, position: Int)
        fun displayTicketsWithAddedValue(tabTitles: List<String>, tickets: List<TmxEventTicketsResponseBody.EventTicket>, position: Int)
        fun refreshTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun displayVoucherTab(display: Boolean)
        fun sendAnalytics(ticket: TmxEventTicketsResponseBody.EventTicket?)
        fun handleBackPressed(ticketPosition: Int)
        fun openHelp(ticket: TmxEventTicketsResponseBody.EventTicket?)
        fun setTicketsBrandingColor()
        fun displayVipColor(vipColor: Int)
        fun displayBackgroundImage(imageUrl: String)
    }

    interface Presenter {
        fun start(context: Context)
        fun updateTicketPosition(currentItemPosition: Int)
        fun swapTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun onPageChanged()
        fun checkVoucher()
        fun onBackPressed(currentPosition: Int)
        fun onHelpPressed()
        fun setTicketsBrandingColor(context: Context)
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int?)
    }
}
