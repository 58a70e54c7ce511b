/*
 * Three fixed section keys whose ordinals follow declaration order.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

enum class InfoSection{
    IMPORTANT_NOTES, ORDER_DETAILS, EVENT_INFORMATION
}
