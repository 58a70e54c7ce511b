/*
 * Defines the navigation route template for the assign details screen and builds concrete routes
 * from an event id, an assign id and a source.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

object AssignDetailsRoutes {
    private const val ASSIGN_DETAILS_PREFIX = "assign_details"
    const val ASSIGN_DETAILS_EVENT_ID_ARG = "eventId"
    const val ASSIGN_DETAILS_ASSIGN_ID_ARG = "assignId"
    const val ASSIGN_DETAILS_SOURCE_ARG = "source"
    /**
     * The placeholder names match the argument key constants that the destination reads back.
     */
    const val ASSIGN_DETAILS_ROUTE =
        "$ASSIGN_DETAILS_PREFIX/{$ASSIGN_DETAILS_EVENT_ID_ARG}/{$ASSIGN_DETAILS_ASSIGN_ID_ARG}/{$ASSIGN_DETAILS_SOURCE_ARG}"

    /**
     * Values are inserted as given, so ("e1", "a2", "list") yields "assign_details/e1/a2/list";
     * each must be a single path segment to match ASSIGN_DETAILS_ROUTE.
     */
    fun getAssignDetailsRoute(eventId: String, assignId: String, source: String): String {
        return "$ASSIGN_DETAILS_PREFIX/$eventId/$assignId/$source"
    }
}
