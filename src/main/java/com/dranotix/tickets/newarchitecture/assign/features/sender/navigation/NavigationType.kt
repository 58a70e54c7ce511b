/*
 * Lists the navigation targets, with IDLE meaning that no navigation is pending.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

enum class NavigationType {
    IDLE,
    FAQ,
    TRANSFER,
    MY_TICKETS,
    ASSIGN
}
