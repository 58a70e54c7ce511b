/*
 * Turns an assignment entity into a TicketPreviewUI, with one branch for receiver assignments and
 * one for sender assignments. Both branches compare a person on the entity with the current user
 * from the bridge, by email or by phone. Texts come from string resources, and
 * alternateDependentText is filled into the dependant wording. The sender branch also works out a
 * status, a delay subtitle, an order code and which callbacks are set. Every callback only calls
 * the nullable navigation, so with a null navigation they do nothing.
 */
@file:JvmName("TicketPreviewUIKt")

package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation

/**
 * orderId, deliveryDate, isInDelayedStatus and assignEnabled are read only in the sender branch.
 */
fun AssignEntity.mapToUI(
    orderId: String?,
    psdkBridge: PSDKBridge,
    navigation: TicketPreviewNavigation?,
    assignEnabled: Boolean,
    resources: Resources,
    deliveryDate: String?,
    isInDelayedStatus: Boolean,
    alternateDependentText: String
): TicketPreviewUI {
    return when (type) {
        is AssignEntity.Type.Receiver -> {
            // Either an email match or a phone match is enough.
            val isReceiverCurrentUser =
                type.owner.email.isEqualsTo(psdkBridge.getCurrentUser().email) || type.owner.phone.isEqualsTo(
                    psdkBridge.getCurrentUser().phone
                )
            // Receiver previews have no status, subtitle or order code, and only the barcode
            // callback is set.
            TicketPreviewUI(
                title = resources.getString(
                    R.string.tickets_assign_assigned_to,
                    if (type.isDependant) {
                        // Fills the assigned-to text with either the dependant wording or the
                        // plain you wording.
                        resources.getString(
                            R.string.tickets_assign_your_dependant,
                            alternateDependentText
                        )
                    } else resources.getString(R.string.tickets_assign_you)
                ),
                barcodeTitle = if (type.isDependant && isReceiverCurrentUser) {
                    // barcodeTitle is an empty string, not null, when the owner is not the current
                    // user.
                    resources.getString(
                        R.string.tickets_assign_assigned_barcode_to_you_dependent,
                        alternateDependentText
                    )
                } else if (type.isDependant.not() && isReceiverCurrentUser) {
                    resources.getString(R.string.tickets_assign_preview_assigned_to_you)
                } else "",
                viewTicketButtonCallback = {
                    navigation?.openBarcodeScreen()
                },
                ticketDetailsButtonCallback = null,
                manageTicketButtonCallback = null
            )
        }
        is AssignEntity.Type.Sender -> {
            // Counts as the creator when the assign type is exactly SELF, or when the assignee
            // matches the current user by email or phone.
            val isOrderCreator =
                type.assignType == "SELF" || type.assignee.email.isEqualsTo(psdkBridge.getCurrentUser().email) || type.assignee.phone.isEqualsTo(
                    psdkBridge.getCurrentUser().phone
                )
            // Creators of non-dependant assignments get no status. Every other case maps the
            // entity status by name, so PENDING stays PENDING.
            val stateAssignment = when {
                isOrderCreator && !type.isDependant -> null

                else -> when (type.status) {
                    AssignEntity.STATUS.AVAILABLE -> TicketPreviewUI.STATUS.AVAILABLE
                    AssignEntity.STATUS.NOT_AVAILABLE -> TicketPreviewUI.STATUS.NOT_AVAILABLE
                    AssignEntity.STATUS.PENDING -> TicketPreviewUI.STATUS.PENDING
                    AssignEntity.STATUS.ACCEPTED -> TicketPreviewUI.STATUS.ACCEPTED
                    AssignEntity.STATUS.SCANNED -> TicketPreviewUI.STATUS.SCANNED
                }
            }
            // Stays empty unless delayed. With no delivery date it holds the not-ready text.
            // Otherwise it holds the delayed text, with the date formatted by the bridge using a
            // pattern taken from resources.
            val subtitle = StringBuilder()
            if (isInDelayedStatus) {
                if (deliveryDate.isNullOrEmpty()) {
                    subtitle.append(resources.getString(R.string.tickets_tickets_not_ready_title))
                } else {
                    subtitle.append(
                        resources.getString(
                            R.string.tickets_delayed_subtitle,
                            psdkBridge.formatDateTimeToGivenPattern(
                                resources.getString(R.string.tickets_assign_subtitle_date_format_pattern),
                                deliveryDate
                            )
                        )
                    )
                }
            }
            // When the status is ACCEPTED, the details callback replaces the barcode callback, so
            // exactly one of the two is set. The manage callback depends only on assignEnabled.
            TicketPreviewUI(
                status = stateAssignment,
                title = when {
                    isOrderCreator -> if (type.isDependant) {
                        resources.getString(
                            R.string.tickets_assign_preview_assigned_to_your_dependent,
                            alternateDependentText
                        )
                    } else resources.getString(R.string.tickets_assign_preview_assigned_to_you)

                    else -> buildString {
                        // stateAssignment cannot be null here, because the null case requires
                        // isOrderCreator. The text is the prefix, a space, the first name, a space
                        // and the last name, plus the dependant text in parentheses.
                        if (stateAssignment == TicketPreviewUI.STATUS.PENDING)
                            append(resources.getString(R.string.tickets_assign_pending_to))
                        else {
                            append(resources.getString(R.string.tickets_assign_preview_assigned_to))
                        }
                        append(" ")
                        append(type.assignee.firstName)
                        append(" ")
                        append(type.assignee.lastName)
                        if (type.isDependant) append(" ($alternateDependentText)")
                    }
                },
                barcodeTitle = if (type.isDependant && isOrderCreator) {
                    // Uses the same barcodeTitle rules as the receiver branch, keyed on
                    // isOrderCreator.
                    resources.getString(
                        R.string.tickets_assign_assigned_barcode_to_you_dependent,
                        alternateDependentText
                    )
                } else if (type.isDependant.not() && isOrderCreator) {
                    resources.getString(R.string.tickets_assign_preview_assigned_to_you)
                } else "",
                subtitle = subtitle.toString().trim(),
                orderCode = if (isOrderCreator) null else {
                    // Creators get no order code. For everyone else, an empty orderId also becomes
                    // null.
                    if (orderId.isNullOrEmpty()) null
                    else orderId
                },
                viewTicketButtonCallback = if (stateAssignment == TicketPreviewUI.STATUS.ACCEPTED) null else {
                    { navigation?.openBarcodeScreen() }
                },
                ticketDetailsButtonCallback = if (stateAssignment == TicketPreviewUI.STATUS.ACCEPTED) {
                    { navigation?.openTicketDetailsScreen() }
                } else null,
                manageTicketButtonCallback = if (assignEnabled) {
                    { navigation?.openAssignFlow() }
                } else null
            )
        }
    }
}
