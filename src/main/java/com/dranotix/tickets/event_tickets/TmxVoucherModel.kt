/*
 * Collects the added-value vouchers of a ticket list into one flat list, built at construction and
 * rebuilt on demand.
 */
package com.dranotix.tickets.event_tickets

internal class TmxVoucherModel(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {

    private val mutableVouchers: MutableList<TmxEventTicketsResponseBody.EventTicket.AddedValue> = mutableListOf()

    /**
     * Exposes the same backing list read-only, so a reference taken earlier sees later rebuilds.
     */
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>
        get() = mutableVouchers

    init {
        createVouchers(tickets)
    }

    fun createVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        mutableVouchers.clear()
        // Null and empty addedValues are skipped and the rest are joined in ticket order; for
        // tickets holding [a, b], null and [], the result is [a, b].
        mutableVouchers.addAll(tickets.map { it.addedValues }
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .flatten())
    }

}
