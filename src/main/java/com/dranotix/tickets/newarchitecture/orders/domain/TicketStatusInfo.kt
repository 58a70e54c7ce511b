/*
 * Models every status a ticket can show as one closed set of immutable cases, each carrying only
 * the text, flags or links its display needs. Every leaf case extends TicketStatusInfo directly,
 * and the nested sealed classes only group names. A when expression over TicketStatusInfo must
 * therefore list each leaf, and it stops compiling when a new case is added.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

sealed class TicketStatusInfo {
    /**
     * Digital has no subclasses and does not extend TicketStatusInfo, so it is never a value
     * itself; its objects are matched by qualified names such as
     * TicketStatusInfo.Digital.PrintAtHome.
     */
    sealed class Digital {
        /**
         * A data object has a single instance, and its equality and toString come from the type
         * alone.
         */
        data object PrintAtHome : TicketStatusInfo()
        data object BoxOffice : TicketStatusInfo()
        data object CreditCard : TicketStatusInfo()
        data object SentByMail : TicketStatusInfo()
    }

    /**
     * ThirdPartyInfo.Delayed and ThirdPartyInfo.Completed are separate types from the top-level
     * Delayed and from the FlashSeats and MobileTransfer Completed cases, so each match must use
     * the full qualified path.
     */
    sealed class ThirdPartyInfo {
        /**
         * The date stays a raw String here, and nothing in this file parses or checks it.
         */
        data class ReadyBy(val quantity: Int, val date: String) : TicketStatusInfo()
        data class UPS(val url: String, val trackingNumber: String) : TicketStatusInfo()
        data class UPSDelayed(val url: String) : TicketStatusInfo()
        data object UPSInProgress : TicketStatusInfo()
        data object UPSFailed : TicketStatusInfo()
        data class ParkWiz(val url: String) : TicketStatusInfo()
        data object ThirdParty : TicketStatusInfo()
        data object Refunded : TicketStatusInfo()
        data class Confirmed(val url: String) : TicketStatusInfo()
        data class Completed(val url: String) : TicketStatusInfo()
        data object Superbowl : TicketStatusInfo()
        data object Delayed : TicketStatusInfo()

        sealed class FlashSeats {
            data class Notification(val url: String) : TicketStatusInfo()
            data class InProgress(val appUrl: String, val visitCenterUrl: String) : TicketStatusInfo()
            data class Completed(val appUrl: String, val visitCenterUrl: String) : TicketStatusInfo()
        }

        sealed class MobileTransfer {
            data class Completed(val url: String) : TicketStatusInfo()
            data class InProgress(val url: String) : TicketStatusInfo()
            data class Notification(val url: String) : TicketStatusInfo()
        }

        data class NotificationTicket(val url: String) : TicketStatusInfo()
        data object InProgressSuperbowl : TicketStatusInfo()
    }

    data class Streaming(val url: String) : TicketStatusInfo()
    data class SoldFor(val price: String) : TicketStatusInfo()
    data object Sold : TicketStatusInfo()
    data object Voided : TicketStatusInfo()
    data object TransferAccepted : TicketStatusInfo()
    data class TransferAcceptedTo(val name: String) : TicketStatusInfo()
    /**
     * The edit and cancel flags come from whoever builds the value; this class only carries them.
     */
    data class ListedAt(val price: String, val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusInfo()
    data class Listed(val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusInfo()
    data class TransferPending(val ticketId: String) : TicketStatusInfo()
    data class TransferPendingTo(val name: String, val ticketId: String) : TicketStatusInfo()
    data class Installment(val installmentPlanManagementUrl: String) : TicketStatusInfo()
    data class AssignSent(val isSender: Boolean): TicketStatusInfo()
    data class AssignSentTo(val isSender: Boolean, val name: String, val isPending: Boolean): TicketStatusInfo()
    data class AssignSelf(val isSender: Boolean): TicketStatusInfo()
    /**
     * The date is nullable, so a Delayed value may carry no date, unlike ThirdPartyInfo.Delayed,
     * which has no fields.
     */
    data class Delayed(val date: String?) : TicketStatusInfo()
    data class AssignSelfDependent(val isSender: Boolean, val useAlternateDependentMessaging: Boolean): TicketStatusInfo()
}
