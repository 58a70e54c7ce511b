/*
 * Carries a single section string for ticket details.
 */
package com.dranotix.tickets.event_tickets

data class TicketDetailsHostUSCAWithGA(
  val section: String
)
