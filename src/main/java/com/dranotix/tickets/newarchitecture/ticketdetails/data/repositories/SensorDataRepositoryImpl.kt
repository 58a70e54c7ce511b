/*
 * Wraps a SensorDataManager as a SensorDataRepository: construction builds and initialises the
 * manager, cancel and resume calls pass straight through, and readings come from its data channel.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories

import android.content.Context

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.sensors.SensorDataManager
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SensorDataRepositoryImpl(context: Context) : SensorDataRepository {
    private val sensorDataManager = SensorDataManager(context)

    init {
        sensorDataManager.init()
    }
    override fun cancelSensor() {
        sensorDataManager.cancel()
    }

    override fun resumeSensor() {
        sensorDataManager.resume()
    }
    /**
     * With receiveAsFlow, each element goes to only one collector, so two collectors split the
     * readings between them.
     */
    override fun sensorDataFlow(): Flow<SensorData> {
        // Expose the manager's channel as a flow without consuming (closing) it
        return sensorDataManager.data.receiveAsFlow()
    }
}
