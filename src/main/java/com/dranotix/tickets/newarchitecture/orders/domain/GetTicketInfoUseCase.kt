/*
 * Turns one ticket's section, row and seat into a TicketItemInfo for display, with rules chosen by
 * event source. HOST tickets depend on general admission and region, and ARCHTICS tickets honour
 * per-label suppression overrides. Every other source falls back to defaultTicketInfo. Missing
 * labels show as "-", and each labelled map keeps section, row, seat order through linkedMapOf
 * with the companion keys.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager

class GetTicketInfoUseCase(
    private val configManager: ConfigManager
) {

    operator fun invoke(ticket: Ticket, source: EventSourceType): TicketItemInfo {
        return when (source) {
            EventSourceType.HOST -> {
                handleHost(
                    isGeneralAdmission = ticket.isGeneralAdmission,
                    seatLabel = ticket.seatLabel,
                    rowLabel = ticket.rowLabel,
                    sectionLabel = ticket.sectionLabel
                )
            }

            EventSourceType.ARCHTICS -> {
                handleArchtics(
                    isGeneralAdmission = ticket.isGeneralAdmission,
                    sectionLabel = ticket.sectionLabel,
                    sectionLabelOverride = ticket.sectionLabelOverride,
                    rowLabel = ticket.rowLabel,
                    rowLabelOverride = ticket.rowLabelOverride,
                    seatLabel = ticket.seatLabel,
                    seatLabelOverride = ticket.seatLabelOverride
                )
            }

            EventSourceType.MICROFLEX,
            EventSourceType.UNKNOWN,
            EventSourceType.SPORTXR -> defaultTicketInfo(
                section = ticket.sectionLabel,
                row = ticket.rowLabel,
                seat = ticket.seatLabel
            )
        }
    }

    private fun handleHost(
        isGeneralAdmission: Boolean,
        seatLabel: String?,
        rowLabel: String?,
        sectionLabel: String?
    ): TicketItemInfo {
        // Seated HOST tickets get the same section, row and seat list as the fallback sources.
        return if (isGeneralAdmission) {
            // US and Canada show general admission as a labelled section, "-" when it is empty.
            // Other regions get one unlabelled string of section and row that skips null or blank
            // parts; for example, section "Floor" with no row gives "Floor", and both missing
            // gives an empty string.
            if (configManager.isUS || configManager.isCanada) {
                val sectionItem = if (sectionLabel.isNullOrEmpty()) "-" else sectionLabel
                TicketItemInfo.GALabelledItemWithTitle(
                    SECTION_KEY to sectionItem
                )
            } else {
                TicketItemInfo.GAUnlabelledItemsWithTitle(
                    listOf(sectionLabel, rowLabel).filterNot { it.isNullOrBlank() }
                        .joinToString(", ")
                )
            }
        } else {
            defaultTicketInfo(
                section = sectionLabel,
                row = rowLabel,
                seat = seatLabel
            )
        }
    }

    private fun handleArchtics(
        isGeneralAdmission: Boolean,
        sectionLabel: String?,
        sectionLabelOverride: Ticket.SuppressedLabel?,
        rowLabel: String?,
        rowLabelOverride: Ticket.SuppressedLabel?,
        seatLabel: String?,
        seatLabelOverride: Ticket.SuppressedLabel?
    ): TicketItemInfo {

        // A missing override counts as not suppressed.
        val isSectionLabelOverride = sectionLabelOverride?.suppressed ?: false
        val isRowLabelOverride = rowLabelOverride?.suppressed ?: false
        val isSeatLabelOverride = seatLabelOverride?.suppressed ?: false
        // Suppressed labels are shown as the "-" placeholder
        val labels = linkedMapOf(
            SECTION_KEY to (if (isSectionLabelOverride) sectionLabelOverride?.value else sectionLabel).let {
                if (isSectionLabelOverride || it.isNullOrEmpty()) "-" else it
            },
            ROW_KEY to (if (isRowLabelOverride) rowLabelOverride?.value else rowLabel).let {
                if (isRowLabelOverride || it.isNullOrEmpty()) "-" else it
            },
            SEAT_KEY to (if (isSeatLabelOverride) seatLabelOverride?.value else seatLabel).let {
                if (isSeatLabelOverride || it.isNullOrEmpty()) "-" else it
            }
        )

        // For general admission, a suppressed section hides everything behind GATitle. Otherwise
        // the plain sectionLabel is shown, not the override value or the labels map.
        return if (isGeneralAdmission) {
            if (isSectionLabelOverride) {
                TicketItemInfo.GATitle
            } else {
                TicketItemInfo.GALabelledItemWithTitle(
                    SECTION_KEY to if (sectionLabel.isNullOrEmpty()) "-" else sectionLabel,
                )
            }

        } else {
            // A seated ticket collapses to GATitle only when all three labels are suppressed. With
            // any one visible, suppressed entries show as "-"; for example, section "101", a
            // suppressed row and an empty seat give section=101, row=-, seat=-.
            if (isSectionLabelOverride && isRowLabelOverride && isSeatLabelOverride) {
                TicketItemInfo.GATitle
            } else {
                TicketItemInfo.LabelledList(
                    labels
                )
            }
        }
    }

    /**
     * Shared fallback in which each null or empty label becomes "-". A blank label such as " " is
     * kept as it is, because only emptiness is checked.
     */
    private fun defaultTicketInfo(
        section: String?,
        row: String?,
        seat: String?
    ) =
        TicketItemInfo.LabelledList(
            linkedMapOf(
                SECTION_KEY to if (section.isNullOrEmpty()) "-" else section,
                ROW_KEY to if (row.isNullOrEmpty()) "-" else row,
                SEAT_KEY to if (seat.isNullOrEmpty()) "-" else seat
            )
        )

    /**
     * Map keys used by every labelled result built in this class.
     */
    companion object {
        const val SECTION_KEY = "section"
        const val ROW_KEY = "row"
        const val SEAT_KEY = "seat"
    }

}
