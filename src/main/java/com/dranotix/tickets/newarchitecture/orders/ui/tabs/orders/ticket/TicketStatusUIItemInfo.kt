/*
 * Maps each ticket status to what its card row shows: a LocalizedText with a string resource id
 * and format arguments, an optional tinted status icon, an optional background colour and an
 * optional list of action icons. Painters and colours are stored as composable lambdas, so an
 * instance holds recipes that are only evaluated during composition under the current theme. The
 * private helpers text, status, action and listingActions build these pieces. Each action IconData
 * carries an OrdersViewModel Intent built from the subtype's own fields, such as a URL or a ticket
 * id.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The status row of a ticket card, the UI side of the domain's TicketStatusInfo: a text, an
 * optional status icon on a coloured circle and action icons whose intents go to the view model.
 */
sealed class TicketStatusUIItemInfo(
    val text: LocalizedText,
    val statusIcon: IconData? = null,
    val backgroundColor: (@Composable () -> Color)? = null,
    val actionIcon: List<IconData?>? = null,
) {
    /**
     * Groups the four digital delivery statuses; each has its own text, tinted icon and
     * background, plus one action that opens the digital ticket sheet for the matching Type, e.g.
     * PrintAtHome sends OpenDigitalTicketSheet with Type.PRINT_AT_HOME.
     */
    object Digital {
        /**
         * Positional arguments follow the constructor order: text, statusIcon, backgroundColor,
         * then actionIcon.
         */
        data object PrintAtHome : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_print_at_home),
            status(printAtHomeIcon, printAtHomeColor),
            printAtHomeBackgroundColor,
            action(printAtHomeActionIcon, Intent.OpenDigitalTicketSheet(Intent.OpenDigitalTicketSheet.Type.PRINT_AT_HOME)),
        )

        data object BoxOffice : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_box_office),
            status(boxOfficeIcon, boxOfficeColor),
            boxOfficeBackgroundColor,
            action(boxOfficeActionIcon, Intent.OpenDigitalTicketSheet(Intent.OpenDigitalTicketSheet.Type.BOX_OFFICE)),
        )

        data object CreditCard : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_credit_card),
            status(creditCardIcon, creditCardColor),
            creditCardBackgroundColor,
            action(creditCardActionIcon, Intent.OpenDigitalTicketSheet(Intent.OpenDigitalTicketSheet.Type.CREDIT_CARD)),
        )

        data object SentByMail : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_sent_by_mail),
            status(sentByMailIcon, sentByMailColor),
            sentByMailBackgroundColor,
            action(sentByMailActionIcon, Intent.OpenDigitalTicketSheet(Intent.OpenDigitalTicketSheet.Type.SENT_BY_MAIL)),
        )
    }

    /**
     * Data classes here carry the values their texts and intents need, while data objects are
     * fixed rows with no per-ticket input.
     */
    object ThirdPartyInfo {
        /**
         * quantity and date fill the ready_by string in that order; this row has an icon and a
         * background but no action.
         */
        data class ReadyBy(val quantity: Int, val date: String) : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_ready_by, quantity, date),
            status(ReadyByExternalIcon, thirdPartyColor), thirdPartySecondaryColor,
        )

        /**
         * No status icon or background; trackingNumber appears in the text and goes, with url,
         * into the tracking sheet intent.
         */
        data class UPS(val url: String, val trackingNumber: String) : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_ups, trackingNumber),
            actionIcon = action(upsIcon, Intent.OpenTrackingUPSSheet(url, trackingNumber)),
        )

        /**
         * Only url reaches the intent; the text takes no arguments.
         */
        data class UPSDelayed(val url: String) : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_ups_delayed),
            status(upsDelayedErrorIcon, upsDelayedColor), upsDelayedWarningColor,
            action(upsDelayedInfoIcon, Intent.OpenUPSDelayedSheet(url)),
        )

        /**
         * Uses the same icon, tint and background as ThirdParty below; only the text differs.
         */
        data object UPSInProgress : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_ups_in_progress), status(thirdPartyIcon, thirdPartyColor), thirdPartySecondaryColor,
        )

        data object UPSFailed : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_ups_failed), status(upsFailedIcon, upsFailedColor), upsFailedWarningColor,
        )

        /**
         * ParkWiz, Confirmed, Completed and Streaming all open their url through OpenExternalView
         * and show no status icon.
         */
        data class ParkWiz(val url: String) : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_park_wiz),
            actionIcon = action(ParkWizExternalIcon, Intent.OpenExternalView(url)),
        )

        data object ThirdParty : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_third_party), status(thirdPartyIcon, thirdPartyColor), thirdPartySecondaryColor,
        )

        /**
         * Icon only, with no background colour and no action.
         */
        data object Refunded : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_refunded), status(refundedIcon, refundedColor),
        )

        data class Confirmed(val url: String) : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_confirmed),
            actionIcon = action(thirdPartyConfirmedIcon, Intent.OpenExternalView(url)),
        )

        data class Completed(val url: String) : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_completed),
            actionIcon = action(thirdPartyCompletedIcon, Intent.OpenExternalView(url)),
        )

        data object Superbowl : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_superbowl), status(superbowlIcon, superbowlColor),
        )

        /**
         * Distinct from the top-level Delayed: this one is ThirdPartyInfo.Delayed, takes no date
         * and uses the third-party delayed icon and colours.
         */
        data object Delayed : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_delayed), status(thirdPartyDelayedIcon, thirdPartyDelayedColor), thirdPartyDelayedSecondaryColor,
        )

        /**
         * Each FlashSeats sheet intent takes a Type followed by two URL arguments.
         */
        object FlashSeats {
            // The single url fills both URL arguments of the sheet intent.
            data class Notification(val url: String) : TicketStatusUIItemInfo(
                text(R.string.orders_screen_status_flash_seats_notification),
                status(FlashSeatsNotificationErrorIcon, FlashSeatsNotificationThemeColor), FlashSeatsNotificationWarning,
                action(FlashSeatsNotificationInfoIcon, Intent.OpenFlashSeatsSheet(Intent.OpenFlashSeatsSheet.Type.NOTIFICATION, url, url)),
            )

            // appUrl and visitCenterUrl go into the intent in that order; there is a background
            // colour but no status icon, as in Completed below.
            data class InProgress(val appUrl: String, val visitCenterUrl: String) : TicketStatusUIItemInfo(
                text(R.string.orders_screen_status_flash_seats_in_progress),
                backgroundColor = FlashSeatsInProgressWarning,
                actionIcon = action(FlashSeatsInProgressInfoIcon, Intent.OpenFlashSeatsSheet(Intent.OpenFlashSeatsSheet.Type.IN_PROGRESS, appUrl, visitCenterUrl)),
            )

            data class Completed(val appUrl: String, val visitCenterUrl: String) : TicketStatusUIItemInfo(
                text(R.string.orders_screen_status_flash_seats_completed),
                backgroundColor = FlashSeatsCompletedWarning,
                actionIcon = action(flashSeatsCompletedIcon, Intent.OpenFlashSeatsSheet(Intent.OpenFlashSeatsSheet.Type.COMPLETED, appUrl, visitCenterUrl)),
            )
        }

        /**
         * Completed opens url as a webpage, while InProgress and Notification open the mobile
         * transfer sheet with their own Type; none has a status icon.
         */
        object MobileTransfer {
            data class Completed(val url: String) : TicketStatusUIItemInfo(
                text(R.string.orders_screen_status_mobile_transfer_completed),
                actionIcon = action(MobileTransferCompletedExternalIcon, Intent.OpenWebpage(url)),
            )

            data class InProgress(val url: String) : TicketStatusUIItemInfo(
                text(R.string.orders_screen_status_mobile_transfer_in_progress),
                actionIcon = action(MobileTransferInProgressInfoIcon, Intent.OpenMobileTransferSheet(Intent.OpenMobileTransferSheet.Type.IN_PROGRESS, url)),
            )

            data class Notification(val url: String) : TicketStatusUIItemInfo(
                text(R.string.orders_screen_status_mobile_transfer_notification),
                actionIcon = action(MobileTransferNotificationInfoIcon, Intent.OpenMobileTransferSheet(Intent.OpenMobileTransferSheet.Type.NOTIFICATION, url)),
            )
        }

        /**
         * Opens url as a webpage like MobileTransfer.Completed, but also shows a status icon and a
         * background colour.
         */
        data class NotificationTicket(val url: String) : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_notification_ticket),
            status(NotificationTicketErrorIcon, NotificationTicketThemeColor), NotificationTicketWarning,
            action(NotificationTicketExternalIcon, Intent.OpenWebpage(url)),
        )

        data object InProgressSuperbowl : TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_in_progress_superbowl), status(InProgressSuperbowlCollectionIcon, InProgressSuperbowlThemeColor),
        )
    }

    data class Streaming(val url: String) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_streaming),
        actionIcon = action(streamingIcon, Intent.OpenExternalView(url)),
    )

    /**
     * price is passed as the String format argument of sold_for; SoldFor and Sold are the two
     * statuses that hasAnySoldTicket checks for.
     */
    data class SoldFor(val price: String) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_sold_for, price), status(soldForIcon, soldForColor),
    )

    data object Sold : TicketStatusUIItemInfo(text(R.string.orders_screen_status_sold), status(soldIcon, soldColor))

    /**
     * Among top-level statuses only Voided and Delayed set a background; here it is the theme's
     * error colour from voidedErrorColor.
     */
    data object Voided : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_voided), status(voidedIcon, voidedColor), voidedErrorColor,
    )

    data object TransferAccepted : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_transfer_accepted), status(transferAcceptedIcon, transferAcceptedColor),
    )

    data class TransferAcceptedTo(val name: String) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_transfer_accepted_to, name), status(transferAcceptedToIcon, transferAcceptedToColor),
    )

    /**
     * Edit and cancel are each optional: listingActions returns a two-slot list with null in any
     * hidden slot, so actionIcon is never null here but may hold nulls.
     */
    data class ListedAt(val price: String, val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) :
        TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_listed_at, price), status(listedAtIcon, listedAtColor),
            actionIcon = listingActions(ticketId, shouldShowEdit, shouldShowCancel, listedAtEditIcon, listedAtDeleteIcon),
        )

    /**
     * Same actions as ListedAt, but the text takes no price and different edit and delete icons
     * are used.
     */
    data class Listed(val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) :
        TicketStatusUIItemInfo(
            text(R.string.orders_screen_status_listed), status(listedIcon, listedColor),
            actionIcon = listingActions(ticketId, shouldShowEdit, shouldShowCancel, listedEditIcon, listedDeleteIcon),
        )

    /**
     * The delete icon sends CancelTransfer with ticketId; TransferPendingTo does the same but also
     * puts the recipient's name into the text.
     */
    data class TransferPending(val ticketId: String) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_transfer_pending), status(transferPendingIcon, transferPendingColor),
        actionIcon = action(transferPendingActionIcon, Intent.CancelTransfer(ticketId)),
    )

    data class TransferPendingTo(val name: String, val ticketId: String) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_transfer_pending_to, name), status(transferPendingToIcon, transferPendingToColor),
        actionIcon = action(transferPendingToActionIcon, Intent.CancelTransfer(ticketId)),
    )

    /**
     * The management URL goes straight into the installments sheet intent.
     */
    data class Installment(val installmentPlanManagementUrl: String) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_installment),
        actionIcon = action(installmentIcon, Intent.OpenInstallmentsPaymentSheet(installmentPlanManagementUrl)),
    )

    /**
     * All four Assign statuses share assignStatusIcon and a one-element action list; when isSender
     * is false that element is null, so the list is present but holds only null.
     */
    data class AssignSent(val isSender: Boolean) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_assign_sent), assignStatusIcon(), actionIcon = listOf(assignActionIcon(isSender)),
    )

    /**
     * isPending picks the pending_to text over sent_to; both take name as their only argument.
     */
    data class AssignSentTo(val isSender: Boolean, val name: String, val isPending: Boolean) : TicketStatusUIItemInfo(
        text(if (isPending) R.string.orders_screen_status_assign_pending_to else R.string.orders_screen_status_assign_sent_to, name),
        assignStatusIcon(), actionIcon = listOf(assignActionIcon(isSender)),
    )

    data class AssignSelf(val isSender: Boolean) : TicketStatusUIItemInfo(
        text(R.string.orders_screen_status_assign_self), assignStatusIcon(), actionIcon = listOf(assignActionIcon(isSender)),
    )

    /**
     * useAlternateDependentMessaging picks the guest text over the dependent one; neither takes
     * arguments.
     */
    data class AssignSelfDependent(val isSender: Boolean, val useAlternateDependentMessaging: Boolean) : TicketStatusUIItemInfo(
        text(
            if (useAlternateDependentMessaging) R.string.orders_screen_status_assign_self_guest
            else R.string.orders_screen_status_assign_self_dependent
        ),
        assignStatusIcon(), actionIcon = listOf(assignActionIcon(isSender)),
    )

    /**
     * A null date gives the plain delayed text, otherwise date fills delayed_until, e.g.
     * Delayed(null) shows orders_screen_status_delayed and Delayed(d) shows
     * orders_screen_status_delayed_until with d.
     */
    data class Delayed(val date: String?) : TicketStatusUIItemInfo(
        if (date == null) text(R.string.orders_screen_status_delayed) else text(R.string.orders_screen_status_delayed_until, date),
        status(delayedIcon, delayedColor), delayedBackgroundColor,
    )
}

/**
 * Copies the varargs into a List for LocalizedText; a call with only a resource id gives an empty
 * argument list.
 */
private fun text(resId: Int, vararg args: Any) = LocalizedText(resId, args.toList())

/**
 * Builds a status icon from a painter and a tint, with no intent attached.
 */
private fun status(icon: @Composable () -> Painter, tint: @Composable () -> Color) = IconData(main = icon, tint = tint)

/**
 * Wraps one intent-carrying icon in a single-element list, the shape that actionIcon takes.
 */
private fun action(icon: @Composable () -> Painter, intent: OrdersViewModel.Intent) = listOf(IconData(main = icon, intent = intent))

/**
 * Always returns two entries, edit first and cancel second, each null when its flag is false; e.g.
 * shouldShowEdit=false and shouldShowCancel=true gives [null, delete icon with
 * OnCancelListingClick(ticketId)].
 */
private fun listingActions(
    ticketId: String,
    shouldShowEdit: Boolean,
    shouldShowCancel: Boolean,
    editIcon: @Composable () -> Painter,
    deleteIcon: @Composable () -> Painter,
): List<IconData?> = listOf(
    if (shouldShowEdit) IconData(main = editIcon, intent = Intent.OnEditListingClick(ticketId)) else null,
    if (shouldShowCancel) IconData(main = deleteIcon, intent = Intent.OnCancelListingClick(ticketId)) else null,
)

/**
 * Only the sender gets the edit icon, which sends EditAssign with no ticket id; for anyone else
 * the result is null, which the Assign statuses still wrap in a list.
 */
internal fun assignActionIcon(isSender: Boolean): IconData? =
    if (isSender)
        IconData(
            main = { Icons.edit },
            intent = OrdersViewModel.Intent.EditAssign,
            contentDescription = null,
        )
    else
        null

/**
 * The status icon carries no action; its tint runs the theme color lookup during composition.
 */
internal fun assignStatusIcon(): IconData =
    IconData(
        main = { Icons.assign },
        tint = { TicketsSDKTheme.themeColor },
        contentDescription = null,
    )
