/*
 * Turns ticket-details domain models and response-body pieces into the UI models of the ticket
 * details screen. toTicketUI is the entry point: it maps each TicketInfo through toTicketUIItem,
 * which picks barcode messaging with barcodeOrAlternate, picks a region help page with
 * getHelpCenterString, converts vouchers and price lines, and derives assign info with toAssignUI.
 * Assign mapping first classifies an AssignTicket as Receiver or Sender relative to the current
 * user from PSDKBridge, then checks ownership before reporting the dependant flag. The functions
 * keep no shared state and can be called in any order.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import androidx.compose.ui.graphics.Color
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity.Person
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity.STATUS
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity.Type
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketPriceBreakdownUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.util.parseColorString
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.convertToDate
import java.util.Date
import java.util.Locale

/**
 * Chooses what the ticket shows in place of, or as, its barcode; the branches of the when are
 * checked in order, so the first match wins.
 */
fun TicketInfo.barcodeOrAlternate(): BarcodeOrMessaging {
    // A delayed delivery needs both a delivery date and the delayed flag; a date alone does not
    // count.
    val hasDate = deliveryDate != null && isDeliveryDelayed
    // Wallet-only needs a non-null wallet JWT under a Suppressed RET version; an empty JWT still
    // passes this null check.
    val isWalletOnly = androidWalletJwt != null && retVersion == RetVersion.Suppressed
    if (androidWalletJwt.isNullOrEmpty() && retVersion == RetVersion.Suppressed) {
        // The RET window comparison below does not change the returned messaging
        if (deliveryDate.isNullOrEmpty() || deliveryDate.convertToDate()?.after(Date()) == true
        ) {
            daysUntilEvent < RET_TIME_WINDOW_MIN
        }
    }
    // Example: a delayed ticket that also has a barcode still gets BarcodeAvailableAt, because
    // hasDate is tested before barcode.
    return when {
        // If the date cannot be formatted with the given pattern, the available-at text falls back
        // to an empty string.
        hasDate -> BarcodeOrMessaging.BarcodeAvailableAt(
            availableAt = DateUtil.formatDateTimeForDelayedTicket(
                pattern = "MMM dd, yyyy hh:mm a",
                date = deliveryDate,
                locale = Locale.getDefault()
            ) ?: "")

        // Any non-null barcode yields the token from secureTokenOrBarcode, together with the
        // third-party flag and RET version.
        barcode != null -> BarcodeOrMessaging.Barcode(
            token = secureTokenOrBarcode,
            isThirdParty = isThirdParty,
            retVersion = retVersion,

        )

        // Reached only when there is no delayed date and no barcode; otherwise the default
        // before-event messaging is used.
        isWalletOnly -> BarcodeOrMessaging.BarcodeWalletOnly
        else -> BarcodeOrMessaging.BarCodeAvailableBeforeEvent
    }
}

/**
 * Region flags are checked top to bottom, so the first true flag picks the help page; when no flag
 * is set the result is an empty string.
 */
private fun getHelpCenterString(configManager: ConfigManager): String {
    return when {
        configManager.isAustralia -> "https://help-au.example/hc/en-au/articles/34451846151697-Why-can-t-I-access-my-mobile-tickets-yet"
        configManager.isSweden -> "https://help-se.example/hc/en-us/articles/28989647023505-Why-can-t-I-access-my-mobile-tickets-yet"
        configManager.isCanada -> "https://help-ca.example/hc/en-us/articles/18357810438417-Why-can-t-I-access-my-mobile-tickets-yet"
        configManager.isIE -> "https://help-ie.example/hc/en-ie/articles/18148849594513-Why-can-t-I-access-my-mobile-tickets-yet"
        configManager.isMx -> "https://help-mx.example/hc/"
        configManager.isNewZealand -> "https://help-nz.example/hc/en-nz/articles/41251565320465-Why-can-t-I-access-my-mobile-tickets-yet"
        configManager.isUK -> "https://help-uk.example/hc/en-us/articles/360016133238-Why-can-t-I-access-my-mobile-tickets-yet"
        configManager.isUS -> "https://help-us.example/hc/en-us/articles/18357208731153-Why-can-t-I-access-my-mobile-tickets-yet"
        else -> ""
    }
}

/**
 * Positional mapping, so the arguments must stay in the order of the SensorDataUI constructor.
 */
fun SensorData.toSensorDataUI(): SensorDataUI = SensorDataUI(
    roll, pitch
)

/**
 * Copies the price fields across positionally and takes the description from getDescription() as
 * well as the raw descriptionString.
 */
fun TmxEventTicketsResponseBody.BreakdownPrice.toTicketPriceBreakdownUI(): TicketPriceBreakdownUI =
    TicketPriceBreakdownUI(
        currency,
        amount,
        getDescription(),
        descriptionString,
        type
    )

/**
 * Decides whether the current user owns the assignment: for a Receiver the owner's email or phone
 * must match, and for a Sender a SELF assign type or a matching assignee email or phone is enough.
 */
private fun isOwner(type: Type, currentUser: CurrentUser): Boolean = when (type) {
    is Type.Receiver -> type.owner.email.isEqualsTo(currentUser.email) || type.owner.phone.isEqualsTo(currentUser.phone)

    is Type.Sender -> type.assignType == "SELF" || type.assignee.email.isEqualsTo(currentUser.email) || type.assignee.phone.isEqualsTo(currentUser.phone)
}

/**
 * Classifies the assignment from the current user's point of view; the branches below are tried in
 * order.
 */
private fun AssignTicket.toAssignTicketType(currentUser: CurrentUser): Type {
    // A present sender means someone assigned this ticket to the user, so the sender becomes the
    // Receiver's owner.
    return if (sender != null) {
        Type.Receiver(
            owner = Person(
                firstName = sender.firstName,
                lastName = sender.lastName,
                email = sender.email,
                phone = sender.phone
            ),
            isDependant = dependant
        )
    } else {
        // Handles a non-SELF assignment whose recipient matches the current user by email or
        // phone; the result is a Receiver whose owner has all fields null.
        if ((assignType != null && assignType != "SELF") &&
            (recipient?.email.isEqualsTo(currentUser.email) ||
                    recipient?.phone.isEqualsTo(currentUser.phone))
        ) {
            // The owner's contact fields are left null here, so the later isOwner check compares
            // null values against the current user.
            Type.Receiver(
                owner = Person(
                    firstName = null,
                    lastName = null,
                    email = null,
                    phone = null
                ),
                isDependant = dependant
            )
        } else {
            // Any other assignment with a recipient is treated as sent by the current user.
            if (recipient != null) {
                // Status text is matched case-insensitively; any unknown or null value maps to
                // NOT_AVAILABLE, for example "Pending" gives PENDING and "revoked" gives
                // NOT_AVAILABLE.
                Type.Sender(
                    status = if (status.equals("available", true))
                        STATUS.AVAILABLE
                    else if (status.equals("pending", true))
                        STATUS.PENDING
                    else if (status.equals("accepted", true))
                        STATUS.ACCEPTED
                    else if (status.equals("scanned", true))
                        STATUS.SCANNED
                    else STATUS.NOT_AVAILABLE,
                    assignee = Person(
                        firstName = recipient.firstName,
                        lastName = recipient.lastName,
                        email = recipient.email,
                        phone = recipient.phone
                    ),
                    isDependant = dependant,
                    assignType = assignType
                )
            } else {
                // Here the recipient is null, so every owner field is null as well.
                Type.Receiver(
                    owner = Person(
                        firstName = recipient?.firstName,
                        lastName = recipient?.lastName,
                        email = recipient?.email,
                        phone = recipient?.phone
                    ),
                    isDependant = dependant
                )
            }
        }
    }
}

/**
 * Returns null when the current user is not the owner; otherwise it returns the dependant flag of
 * the resolved type.
 */
fun AssignTicket.toAssignUI(currentUser: CurrentUser): Boolean? {
    val type = toAssignTicketType(currentUser)
    // Ownership is judged on the derived type, not on the raw sender and recipient fields.
    val isOwner = isOwner(type, currentUser)
    if (!isOwner) {
        return null
    }
    // Only one of these casts can succeed. Example: an owned Sender with isDependant true gives
    // true, and an owned Receiver that is not dependant gives false.
    val isReceiverDependant = (type as? Type.Receiver)?.isDependant ?: false
    val isSenderDependant = (type as? Type.Sender)?.isDependant ?: false
    return isReceiverDependant || isSenderDependant

}


/**
 * Builds the screen model. The display flags and the ConfigManager come from the caller, and the
 * current user is read through psdkBridge for each ticket.
 */
fun TicketDetails.toTicketUI(
    psdkBridge: PSDKBridge,
    shouldShowTmLogo: Boolean,
    shouldShowAlternateDependentMessage: Boolean,
    configManager: ConfigManager
): TicketUI {
    // ticketCount counts tickets and voucherCount sums vouchers across them: three tickets with 2,
    // 0 and 1 vouchers give 3 and 3.
    return TicketUI(
        title = eventName,
        eventId = eventId,
        subtitle = eventDetails,
        image = eventImage,
        ticketUIItems = ticketInfoList.map { it.toTicketUIItem(psdkBridge, configManager) },
        ticketCount = ticketInfoList.size,
        voucherCount = ticketInfoList.sumOf { it.vouchers.size },
        shouldShowTmLogo = shouldShowTmLogo,
        shouldShowAlternateDependentMessage = shouldShowAlternateDependentMessage,
        disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
        isAssignEnabled = isAssignEnabled
    )
}


/**
 * Compared with daysUntilEvent in barcodeOrAlternate.
 */
const val RET_TIME_WINDOW_MIN = 3L

/**
 * Maps one ticket to its row model and works out the derived fields: colour, total price, wallet
 * flags, assign info and barcode messaging.
 */
fun TicketInfo.toTicketUIItem(psdkBridge: PSDKBridge, configManager: ConfigManager): TicketUIItem {
    // Looked up on each call, so every ticket item gets the help page for the current region
    // flags.
    val helpCenterString = getHelpCenterString(configManager)
    return TicketUIItem(
        id = id,
        daysToEvent = daysUntilEvent,
        type = ticketType,
        typeDescription = ticketTypeDescription,
        venue = venue,
        venueDetails = venueDetails,
        address = address,
        section = section,
        row = row,
        seat = seat,
        seatTypeString = seatTypeString,
        entryGate = entryGate,
        isFaceValue = isFaceValue,
        vouchers = vouchers.map { it.toVoucherUI() },
        shouldShowLevelInfo = shouldShowLevelInfo,
        isGeneralAdmission = isGeneralAdmission,
        importantNotes = importantNotes,
        wayFindingBackgroundColor = hostV3BrandingWayFindingColor?.run {
            // The host branding colour string takes priority; the VIP colour is used only when it
            // is null.
            Color(parseColorString(this))
        }
            ?: vipColor?.run { Color(this) },
        orderId = orderId,
        barcode = barcode,
        totalTicketPrice = ticketPriceBreakdown.sumOf { it.amount },
        ticketPriceBreakdown = ticketPriceBreakdown.map { it.toTicketPriceBreakdownUI() },
        terms = terms,
        purchaseDate = purchaseDate,
        delivery = delivery,
        ticketTextLines = ticketTextLines,
        seatAttributes = seatAttributes,
        androidWalletJwt = androidWalletJwt,
        bindingRequired = bindingRequired,
        addedToWallet = addedToWallet,
        isSender = isSender,
        barcodeOrMessaging = barcodeOrAlternate(),
        isIdentityEntry = isIdentityEntry && assign != null,
        identityEntryInfoUrl = identityEntryInfoUrl,
        shouldShowAssignInfo = assign?.toAssignUI(psdkBridge.getCurrentUser()),
        accessibleType = accessibleType,
        saveToWalletUri = "https://pay.google.com/gp/v/save/${
            androidWalletJwt?.run {
                if (isNotEmpty()) this else ""
            } ?: ""
        }",
        canDisplayGoogleWallet = (androidWalletJwt?.isNotEmpty() ?: false) && bindingRequired,
        canDisplaySaveToPhone = (androidWalletJwt?.isNotEmpty()
            ?: false) && !bindingRequired,
        helpCenterURL = helpCenterString
    )

}


/**
 * Positional mapping, so the arguments must stay in the order of the VoucherUI constructor.
 */
fun TmxEventTicketsResponseBody.EventTicket.AddedValue.toVoucherUI(): VoucherUI =
    VoucherUI(
        symbol, amount, description, barcode, type
    )
