/*
 * Gives the seat-suppression logic two sets of text. The display labels come from the ticket info
 * in the view's model, and the default labels come from string resources. Every value is computed
 * once, when the object is built. The view's model and resources must therefore be ready at that
 * point, and later changes to them are not picked up.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.R

internal class TicketSeatLabels(
    view: TmxSingleTicketView
) : SeatSupressionLabels {
    /**
     * Unlike the row and section labels, the seat label is used exactly as stored, without going
     * through getDisplayTextForLabel.
     */
    override val displaySeatLabel: String =
        view.model.ticketInfo.seatInfoLabel.orEmpty()

    override val displayRowLabel: String =
        view.model.ticketInfo.mRowLabel.getDisplayTextForLabel()

    override val displaySectionLabel: String =
        view.model.ticketInfo.mSectionLabel.getDisplayTextForLabel()

    override val defaultSeatLabel: String =
        view.getString(R.string.tickets_seat_label)

    override val defaultRowLabel: String =
        view.getString(R.string.tickets_row_label)

    override val generalAdmission: String =
        view.getString(R.string.tickets_general_admission_label)

    override val defaultSectionLabel: String =
        view.getString(R.string.tickets_section_label)
}
