package com.dranotix.tickets.event_tickets

/**
 * Fills the third-party ticket info screen: the notification fragment is built from the
 * arguments the screen was started with.
 */
internal class TmxThirdPartyTicketInfoPresenter(private val view: TmxThirdPartyTicketInfoView) {

    fun refreshView() {
        view.loadThirdPartyTicketInfoView(view.intent.extras, TAG)
    }

    private companion object {
        const val TAG = "TmxNotificationInfoView"
    }
}
