/*
 * Pairs text and color resource ids with an optional cancellation flag.
 */
package com.dranotix.tickets.transfer

data class StatusLabelResource(
    val textRes: Int,
    val colorRes: Int,
    val isCancelled: Boolean? = false
)
