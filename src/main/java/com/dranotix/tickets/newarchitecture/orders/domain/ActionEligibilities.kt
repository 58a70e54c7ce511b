/*
 * Models which follow-up actions a user may take, kept separately for an order and for an event.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

sealed interface ActionEligibilities {
    data class Order(
        val resaleEligibility: Eligibility,
        val transferEligibility: Eligibility,
        val upgradeEligibility: Eligibility,
    ) : ActionEligibilities

    /**
     * An event takes one of two shapes: four action flags, or a single manage flag. A `when` over
     * it needs both branches.
     */
    sealed interface Event : ActionEligibilities {
        data class Default(
            val resaleEligibility: Eligibility,
            val transferEligibility: Eligibility,
            val upgradeEligibility: Eligibility,
            val assignEligibility: Eligibility,
        ) : Event

        data class Manage(
            val manageEligibility: Eligibility,
        ) : Event
    }
}
