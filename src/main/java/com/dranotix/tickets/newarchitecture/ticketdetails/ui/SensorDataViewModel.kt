/*
 * Exposes sensor readings to the UI as a StateFlow and ties the sensor's running state to
 * lifecycle calls. Null readings, and readings whose UI mapping yields null, are dropped.
 * Collection starts with the first subscriber and runs within viewModelScope.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.toSensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class SensorDataViewModel(
    private val getSensorDataUseCase: GetSensorDataUseCase,
) : ViewModel() {

    /**
     * Starts from an empty SensorDataUI, so collectors get a non-null value before the first
     * reading arrives.
     */
    val sensorData: StateFlow<SensorDataUI?> = getSensorDataUseCase()
        .filterNotNull()
        .mapNotNull { it.toSensorDataUI() }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            SensorDataUI()
        )

    /**
     * Stops the sensor when the view model is cleared, just as onPause does.
     */
    override fun onCleared() {
        super.onCleared()
        getSensorDataUseCase.cancelSensor()
    }

    fun onPause() {
        getSensorDataUseCase.cancelSensor()
    }

    /**
     * Restarts the sensor. The lazily started flow is not re-created, so collection simply
     * continues.
     */
    fun onResume() {
        getSensorDataUseCase.resumeSensor()
    }
}
