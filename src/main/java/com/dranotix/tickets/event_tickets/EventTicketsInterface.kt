package com.dranotix.tickets.event_tickets

/**
 * Implemented by a tickets screen that knows the soft keyboard's height, which the transfer
 * dialog sizes itself by.
 */
interface EventTicketsInterface {
    fun calcSoftKeyboardSize(): Int
}
