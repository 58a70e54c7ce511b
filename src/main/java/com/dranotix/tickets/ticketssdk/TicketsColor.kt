package com.dranotix.tickets.ticketssdk

/**
 * Represents a color applied in the theme
 */
data class TicketsColor(val argb: Long) {
    /**
     * Empty companion lets fromMaterialColor be called as TicketsColor.fromMaterialColor.
     */
    companion object
}
