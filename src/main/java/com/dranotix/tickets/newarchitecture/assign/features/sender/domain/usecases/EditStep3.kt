/*
 * Bundles the full ticket list with a required assignee ticket, optional selected dependants and
 * optional untaken tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class EditStep3(
    val allTickets: List<Ticket>,
    val assigneeTicket: Ticket,
    val selectedDependants: List<Ticket>?,
    val untakenTickets: List<Ticket>?
){

}
