/*
 * Lists the backend sources an event can come from.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

enum class EventSourceType {
    HOST,
    ARCHTICS,
    MICROFLEX,
    /**
     * GetEventActionEligibilitiesUseCase gives SPORTXR events a single manage action instead of
     * separate per-action results.
     */
    SPORTXR,
    UNKNOWN
}
