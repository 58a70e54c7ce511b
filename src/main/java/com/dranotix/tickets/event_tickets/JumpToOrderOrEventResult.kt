/*
 * Pairs an outcome type with its result string for the jump handler.
 */
package com.dranotix.tickets.event_tickets

data class JumpToOrderOrEventResult(
    val resultType: JumpToOrderOrEventResultType,
    val result: String
)
