package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/**
 * The texts a seat line is built from: what the ticket says and the localized default titles.
 */
interface SeatSupressionLabels {
    val displaySeatLabel: String
    val displayRowLabel: String
    val displaySectionLabel: String
    val defaultSeatLabel: String
    val defaultRowLabel: String
    val generalAdmission: String
    val defaultSectionLabel: String
}

/**
 * Decides what a ticket's section, row and seat show. A suppressed override hides its part, an
 * override value replaces the ticket's text, and a general admission ticket shows no row or seat:
 * its section becomes the barcode's title, with a full-width banner when no section is known and
 * a side banner next to it otherwise.
 */
class SeatSupressionManager(
    private val configManager: ConfigManager,
    private val ticket: TmxEventTicketsResponseBody.EventTicket,
    private val labels: SeatSupressionLabels
) {
    operator fun invoke(): SeatSupression {
        val section = item(ticket.mSectionLabelOverride, labels.defaultSectionLabel, labels.displaySectionLabel)
        if (ticket.mGeneralAdmission) {
            val hasSection = !section.value.isNullOrEmpty() && section.value != NO_VALUE
            return SeatSupression(
                section = if (hasSection) section else SeatSupression.Item(),
                specialCase = SeatSupression.SpecialCase(
                    showGAFullWidthBanner = !hasSection,
                    showGASideBanner = hasSection,
                    sectionAsGATitleForBarcode = if (hasSection && ticket.isTicketHostUSCA(configManager))
                        SeatSupression.Item(labels.generalAdmission, section.value) else null
                )
            )
        }
        return SeatSupression(
            section = section,
            row = item(ticket.mRowLabelOverride, labels.defaultRowLabel, labels.displayRowLabel),
            seat = item(ticket.mSeatLabelOverride, labels.defaultSeatLabel, labels.displaySeatLabel)
        )
    }

    private fun item(override: TmxEventTicketsResponseBody.EventTicket.SuppressedLabel?, title: String, value: String) =
        when {
            override?.mSuppressed == true -> SeatSupression.Item()
            !override?.mValue.isNullOrEmpty() -> SeatSupression.Item(title, override?.mValue)
            else -> SeatSupression.Item(title, value)
        }

    private companion object {
        const val NO_VALUE = "-"
    }
}

/** The label as shown: "-" when the ticket has none. */
fun String?.getDisplayTextForLabel(): String = if (isNullOrBlank()) "-" else this

/** The seat parts that have text, in order, on one line: "Sec 101, Row A, Seat 5". */
fun Array<String>.getFormattedSeatInfoLabel(): String = filter { it.isNotBlank() }.joinToString(", ")

/** A host ticket of a US or Canadian market. */
fun TmxEventTicketsResponseBody.EventTicket.isTicketHostUSCA(configManager: ConfigManager): Boolean =
    source == EventSource.HOST && (configManager.isUS || configManager.isCanada)

/** The orders with a ticket that can be posted for resale. */
fun List<OrderData>.filterByResaleEligible(): List<OrderData> =
    filter { order -> order.tickets.any { it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE } }

/** The orders with a ticket that can be transferred. */
fun List<OrderData>.filterByTransferEligible(): List<OrderData> =
    filter { order -> order.tickets.any { it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE } }
