/*
 * Lists the inputs of the more-ticket-actions flow as a sealed class, so a when over them can be
 * exhaustive. The objects carry no data; the data classes carry a deeplink, SMS content or lists
 * of ids from the page.
 */
package com.dranotix.tickets.moreticketactions

/**
 * The events MoreTicketActionsFlow turns into states: taps in the app, and the page's calls
 * through MoreTicketActionsJSInterface.
 */
internal sealed class MoreTicketActionsEvent {
    data object OnMoreTicketActionsClicked : MoreTicketActionsEvent()
    data object OnTransferSellArchticsClicked : MoreTicketActionsEvent()
    data object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()
    data object OnCancelTransferSelected : MoreTicketActionsEvent()
    data class OnCloseWithDeeplinkSelected(val deeplink: String) : MoreTicketActionsEvent()
    data object NoneAction : MoreTicketActionsEvent()
    data object OnDeepLinkShown : MoreTicketActionsEvent()
    /**
     * Built by the bridge from the page's ticketIds array; an absent array gives an empty list.
     */
    data class OnSMSTransferSelected(val eventIds: List<String>) : MoreTicketActionsEvent()
    data class OnSentSMSSelected(val smsData: MoreTicketActionsJSInterface.SmsData) : MoreTicketActionsEvent()
    data class OnSeatSelectionViewOpened(val eventTickets: List<String>) : MoreTicketActionsEvent()
    data object OnSeatsSelected : MoreTicketActionsEvent()
    data object OnNextClicked : MoreTicketActionsEvent()
}
