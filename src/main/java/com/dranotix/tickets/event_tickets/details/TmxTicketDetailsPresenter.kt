/*
 * Presenter that hands the model's column count to callers and, on start, sends screen-shown
 * analytics through the view.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.base.BasePresenter

class TmxTicketDetailsPresenter(private val model: TmxTicketDetailsModel) :
    BasePresenter<TmxTicketDetailsContract.View>(), TmxTicketDetailsContract.Presenter {

    override val columnCount: Int by lazy {
        model.columnCount
    }

    override fun start() {
        // Analytics are skipped when the model yields no event ID or no view is attached.
        model.ticketEventID?.let { ticketEventID ->
            view?.sendTicketDetailsScreenShownAnalytics(ticketEventID)
        }
    }
}
