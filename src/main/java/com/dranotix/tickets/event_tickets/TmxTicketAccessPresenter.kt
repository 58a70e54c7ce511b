/*
 * Connects TmxTicketAccessModel to the ticket access view. start pushes the event header, the page
 * navigation and the pager tickets to the view, then sends analytics for the first ticket.
 * Positions that come from the view are pager indices. onBackPressed maps its index back to the
 * full ticket list before returning it. Each view call goes through getView() with a null check,
 * so calls made while no view is set are skipped.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.DateUtil

internal class TmxTicketAccessPresenter(
    private val model: TmxTicketAccessModel,
) : BasePresenter<TmxTicketAccessContract.View>(), TmxTicketAccessContract.Presenter {

    override fun start(context: Context) {
        val formattedDate = DateUtil.getFormattedDate(context, model.getEventDate())
        getView()?.displayEventTitle(
            model.getEventName(),
            formattedDate,
            model.getEventVenue(),
        )
        // Page navigation appears only when the pager holds at least two tickets.
        getView()?.displayPageNavigation(model.availableTickets.size > 1)
        val addedValuesTabTitles = model.tabTitles
        val hasAddedValues = model.availableTickets.any { it.addedValues.isNullOrEmpty().not() }
        // The tabbed layout needs at least one pager ticket with added values and more than one
        // tab title. Otherwise the plain ticket list is shown.
        if (hasAddedValues && addedValuesTabTitles.size > 1) {
            getView()?.displayTicketsWithAddedValue(
                addedValuesTabTitles,
                model.availableTickets,
                model.ticketPosition,
            )
        } else {
            getView()?.displayTickets(model.availableTickets, model.ticketPosition)
        }
        getView()?.sendAnalytics(model.availableTickets.firstOrNull())
    }

    override fun updateTicketPosition(currentItemPosition: Int) {
        model.updateTicketPosition(currentItemPosition)
    }

    override fun swapTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        model.swapTickets(eventTickets)
        // The view receives the rebuilt pager list, but the model's position isn't changed here.
        getView()?.refreshTickets(model.availableTickets)
    }

    override fun onPageChanged() {
        getView()?.updateEventTitle(model.getEventName())
    }

    override fun checkVoucher() {
        // getOrNull covers a position of -1 or one out of range, and in that case the voucher tab
        // is hidden.
        val currentTicket = model.availableTickets.getOrNull(model.ticketPosition)
        getView()?.displayVoucherTab(currentTicket?.addedValues.isNullOrEmpty().not())
    }

    override fun onBackPressed(currentPosition: Int) {
        val currentTicket = model.availableTickets.getOrNull(currentPosition)
        // Turns a pager index into a full-list index. For example, with pager [A, C] and all
        // tickets [A, B, C], pager index 1 gives 2. An index out of range gives a null ticket, and
        // indexOf returns -1 for it.
        val currentTicketPosition = model.tickets.indexOf(currentTicket)
        getView()?.handleBackPressed(currentTicketPosition)
    }

    override fun onHelpPressed() {
        getView()?.openHelp(model.availableTickets.firstOrNull())
    }

    override fun setTicketsBrandingColor(context: Context) {
        if (ConfigManager.instance.isClippers()) {
            getView()?.setTicketsBrandingColor()
        }
    }

    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int?) {
        // A VIP colour takes precedence over the background image. When both are absent, the view
        // is left unchanged.
        if (vipColor != null) {
            getView()?.displayVipColor(vipColor)
        } else if (!imageUrl.isNullOrEmpty()) {
            getView()?.displayBackgroundImage(imageUrl)
        }
    }
}
