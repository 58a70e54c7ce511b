/*
 * Holds a roll and pitch pair, each zero by default.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class SensorDataUI(
    val roll: Float = 0f,
    val pitch: Float = 0f
)
