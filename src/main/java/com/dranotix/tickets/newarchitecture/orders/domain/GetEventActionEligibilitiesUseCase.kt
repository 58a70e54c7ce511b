/*
 * Decides which ticket actions an event offers, chosen by its source type. HOST, ARCHTICS,
 * MICROFLEX and UNKNOWN events get separate resale, transfer, upgrade and assign results, and the
 * first three are eligible when at least one order qualifies. SPORTXR events get a single manage
 * result instead, read from the legacy event data.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase

class GetEventActionEligibilitiesUseCase(
    private val getTransferEligibilityUseCase: GetTransferEligibilityUseCase,
    private val getResaleEligibilityUseCase: GetResaleEligibilityUseCase,
    private val getUpgradeEligibilityUseCase: GetUpgradeEligibilityUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase
) {
    operator fun invoke(event: Event): ActionEligibilities.Event =
        when (event.eventInfo.sourceType) {
            // orders.any returns false for an empty list, so an event with no orders passes false
            // for resale, transfer and upgrade.
            EventSourceType.HOST, EventSourceType.ARCHTICS, EventSourceType.MICROFLEX, EventSourceType.UNKNOWN -> {
                val orders = event.orders
                val canResell = orders.any {
                    getResaleEligibilityUseCase(it) == Eligibility.ELIGIBLE
                }
                val canTransfer = orders.any {
                    getTransferEligibilityUseCase(it) == Eligibility.ELIGIBLE
                }
                val canUpgrade = orders.any {
                    // Upgrade is the only order check that also receives the event's source type.
                    getUpgradeEligibilityUseCase(it, event.eventInfo.sourceType) == Eligibility.ELIGIBLE
                }
                // Assign is judged from the legacy event data rather than from the orders, and
                // every status except Disabled counts as eligible.
                val canAssign =
                    getAssignStatusUseCase(
                        eventInfo = event.legacyEventData.eventInfo,
                        tickets = event.legacyEventData.eventTickets,
                        eventDetails = event.legacyEventData.eventDetails
                    ) != AssignStatus.Disabled

                ActionEligibilities.Event.Default(
                    resaleEligibility = canResell.toEligibility(),
                    transferEligibility = canTransfer.toEligibility(),
                    upgradeEligibility = canUpgrade.toEligibility(),
                    assignEligibility = if (canAssign) Eligibility.ELIGIBLE else Eligibility.INELIGIBLE
                )
            }

            EventSourceType.SPORTXR -> {
                val eventTicketManagement = event.legacyEventData.eventInfo.ticketManagement

                // Managing is eligible only when a ticketManagement block exists, its flag is on
                // and its URL is non-empty; a missing block falls back to false.
                val canManageTickets = eventTicketManagement?.let {
                    it.manageEnabled && it.manageUrl.isNotEmpty()
                } ?: false

                ActionEligibilities.Event.Manage(
                    manageEligibility = if (canManageTickets) Eligibility.ELIGIBLE else Eligibility.INELIGIBLE
                )
            }
        }
}
