/*
 * Supplies the seat-related label text that a barcode view shows, reading the view's current
 * ticket on every call rather than caching it. Row and section labels go through
 * getDisplayTextForLabel, the seat label falls back to an empty string when absent, and the
 * default and general-admission texts come from string resources.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.R

internal class TmxTicketBarcodeViewSeatLabels(private val view: TmxTicketBarcodeView) : SeatSupressionLabels {

    override fun getDisplayRowLabel(): String {
        return getDisplayTextForLabel(view.model.eventTicket.mRowLabel)
    }

    override fun getDisplaySeatLabel(): String {
        return view.model.eventTicket.seatInfoLabel ?: ""
    }

    override fun getDisplaySectionLabel(): String {
        return getDisplayTextForLabel(view.model.eventTicket.mSectionLabel)
    }

    override fun getDefaultSectionLabel(): String {
        return view.getString(R.string.tickets_section_label)
    }

    override fun getDefaultRowLabel(): String {
        return view.getString(R.string.tickets_row_label)
    }

    override fun getDefaultSeatLabel(): String {
        return view.getString(R.string.tickets_seat_label)
    }

    override fun getGeneralAdmission(): String {
        return view.getString(R.string.tickets_general_admission_label)
    }

}
