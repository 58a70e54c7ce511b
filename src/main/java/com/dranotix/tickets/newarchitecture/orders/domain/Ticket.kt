/*
 * Holds one ticket as a nested set of data classes and enums, covering its seat labels, recipient,
 * delivery, resale posting and assignment details. Being data classes, equality, hashing and
 * copy() run over every constructor property, nested objects included. The status fields are
 * nullable enums, so code that reads them must handle a missing status as well as each listed
 * value.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.ZonedDateTime

/**
 * An unset transfer, order, assign, posting, exchange or ticket type is null, which is a different
 * state from a NOT_AVAILABLE constant.
 */
data class Ticket(
    val id: String,
    val isScanned: Boolean,
    val transferStatus: TransferStatus?,
    val orderStatus: OrderStatus?,
    val assignStatus: AssignStatus?,
    val postingStatus: PostingStatus?,
    val exchangeStatus: ExchangeStatus?,
    val vipText: String,
    val thirdPartyResale: Boolean,
    val thirdPartySeatQty: Int,
    val isVoidedOrder: Boolean,
    val ticketType: TicketType?,
    val ticketTypeDescription: String,
    val isOrderEligibleForUpgrade: Boolean,
    val isInDelayedStatus: Boolean,
    val installmentPlanManagementUrl: String?,
    val isFakeTicket: Boolean,
    val sectionLabel: String?,
    val sectionLabelOverride: SuppressedLabel?,
    val rowLabel: String?,
    val rowLabelOverride: SuppressedLabel?,
    val seatLabel: String?,
    val seatLabelOverride: SuppressedLabel?,
    val recipient: Recipient,
    val deliveryInfo: DeliveryInfo,
    val postingInfo: PostingInfo,
    val assignInfo: AssignInfo?,
    val eventDate: ZonedDateTime?,
    val isStreamingEvent: Boolean,
    val isGeneralAdmission: Boolean
) {

    /**
     * Both properties are nullable, so a label override can carry a value with no suppressed flag,
     * or a flag with no value.
     */
    data class SuppressedLabel(
        val suppressed: Boolean?,
        val value: String?
    )

    /**
     * The properties are var, so changing a Price in place changes the equals and hashCode of any
     * PostingInfo or Ticket that holds it. The amount is kept as text and is never parsed here.
     */
    data class Price(var currency: String, var amount: String)

    data class PostingInfo(
        val soldDate: String,
        val ticketPrice: Price,
        val buyerPrice: Price) {
    }

    /**
     * Only type and serviceType may be null; every string field needs a value, even when it does
     * not apply to the delivery type.
     */
    data class DeliveryInfo(
        val type: DeliveryInfoType?,
        val serviceType: DeliveryInfoServiceType?,
        val date: String,
        val thirdPartyUrl: String,
        val trackingNumberUPS: String,
        val streamUrl: String,
        val durationToDeliveryDate: Long
    ) {
        enum class DeliveryInfoType {
            SUPERBOWL,
            UPS,
            FLASH_SEAT,
            MOBILE_TRANSFER,
            THIRD_PARTY
        }

        enum class DeliveryInfoServiceType {
            NONE,
            UNKNOWN,
            BOX_OFFICE,
            PRINT_AT_HOME,
            SENT_BY_MAIL,
            CREDIT_CARD
        }
    }

    /**
     * The recipient reuses Ticket.Recipient, so it has the same required name and email fields and
     * the same optional phone.
     */
    data class AssignInfo(
        val assignType: AssignType?,
        val recipient: Recipient,
        val isDependent: Boolean,
        val status: Status,
        val isSender: Boolean
    ) {
        enum class AssignType {
            SELF,
            OTHER
        }

        enum class Status {
            AVAILABLE,
            NOT_AVAILABLE,
            PENDING,
            ACCEPTED,
            SCANNED
        }

    }

    data class Recipient(
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String?
    )

    enum class TransferStatus {
        AVAILABLE,
        NOT_AVAILABLE,
        INELIGIBLE,
        PENDING,
        COMPLETE
    }

    enum class OrderStatus {
        COMPLETED,
        CONFIRMED,
        NOTIFICATION,
        FAILED,
        REFUNDED
    }

    enum class AssignStatus {
        AVAILABLE,
        NOT_AVAILABLE,
    }

    enum class PostingStatus {
        AVAILABLE,
        NOT_AVAILABLE,
        POSTED,
        PENDING_POSTED,
        PENDING_CANCELLED,
        CANCELLED,
        PENDING_SOLD,
        SOLD
    }

    enum class ExchangeStatus {
        AVAILABLE,
        NOT_AVAILABLE,
    }

}
