/*
 * Passes the sensor flow and its cancel and resume calls straight through to SensorDataRepository,
 * adding no logic of its own.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository

class GetSensorDataUseCase (private val repository: SensorDataRepository) {
    /**
     * Returns the repository's flow unchanged, so null readings reach callers.
     */
    operator fun invoke() = repository.sensorDataFlow()

    fun cancelSensor() = repository.cancelSensor()

    fun resumeSensor() = repository.resumeSensor()
}
