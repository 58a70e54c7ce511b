/*
 * Holds a seat's optional list of label and value restrictions.
 */
package com.dranotix.tickets.event_tickets

data class TMXSeatData(
  val seatRestrictions: List<SeatRestriction>?
) {
  data class SeatRestriction(
    val label: String,
    val value: String
  )
}
