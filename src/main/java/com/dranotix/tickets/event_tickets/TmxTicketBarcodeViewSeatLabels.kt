/*
 * Supplies the seat-related label text that a barcode view shows, reading the view's current
 * ticket on every call rather than caching it. Row and section labels go through
 * getDisplayTextForLabel, the seat label falls back to an empty string when absent, and the
 * default and general-admission texts come from string resources.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.R

internal class TmxTicketBarcodeViewSeatLabels(private val view: TmxTicketBarcodeView) : SeatSupressionLabels {

    override val displayRowLabel: String
        get() = view.model.eventTicket.mRowLabel.getDisplayTextForLabel()

    override val displaySeatLabel: String
        get() = view.model.eventTicket.seatInfoLabel ?: ""

    override val displaySectionLabel: String
        get() = view.model.eventTicket.mSectionLabel.getDisplayTextForLabel()

    override val defaultSectionLabel: String
        get() = view.getString(R.string.tickets_section_label)

    override val defaultRowLabel: String
        get() = view.getString(R.string.tickets_row_label)

    override val defaultSeatLabel: String
        get() = view.getString(R.string.tickets_seat_label)

    override val generalAdmission: String
        get() = view.getString(R.string.tickets_general_admission_label)

}
