/*
 * Pairs one roll reading with one pitch reading, both as Float.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class SensorData(
    val roll: Float,
    val pitch: Float
)
