/*
 * Lists the outcomes a jump result can report, from success to network error.
 */
package com.dranotix.tickets.event_tickets

enum class JumpToOrderOrEventResultType {
    SUCCESS,
    EMPTY_ID,
    NOT_FOUND,
    NETWORK_ERROR
}
