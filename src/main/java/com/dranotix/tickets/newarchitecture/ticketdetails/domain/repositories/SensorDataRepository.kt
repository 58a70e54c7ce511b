/*
 * Declares a nullable stream of sensor readings, plus calls that stop and restart the sensor
 * behind it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData

import kotlinx.coroutines.flow.Flow

interface SensorDataRepository {
    fun sensorDataFlow(): Flow<SensorData?>

    fun cancelSensor()

    fun resumeSensor()
}
