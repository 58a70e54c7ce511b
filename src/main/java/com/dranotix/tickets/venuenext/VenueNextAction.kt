/*
 * Names the two actions a venue module reports on click.
 */
package com.dranotix.tickets.venuenext

enum class VenueNextAction {
    ORDER, WALLET
}
