/*
 * Shows a ticket's details by reading screen state from a ticket view model and sensor readings
 * from a sensor view model, and choosing a loading, content or error view. The hosting lifecycle's
 * resume and pause events are passed to the sensor view model while the screen is in composition.
 * Intents raised by the content go back to the ticket view model. A separate composable draws the
 * same content inside the SDK theme with fixed inputs.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.androidx.compose.koinViewModel

/**
 * Draws a given ticket inside the SDK theme with position 0, no wayfinding ticket and callbacks
 * that do nothing, so it needs no view model.
 */
@Composable
internal fun TicketDetailsContentPreviewLightMode(
    ticket: TicketUI,
) {
    TicketsSDKTheme {
        TicketDetailsContent(
            ticketUI = ticket,
            initialTicketPosition = 0,
            wayfindingTicket = null,
            onIntent = {},
            onFinish = {},
        )
    }
}

@Composable
internal fun TicketDetailsScreen(
    ticketDetailsViewModel: TicketDetailsViewModel = koinViewModel(),
    sensorDataViewModel: SensorDataViewModel = koinViewModel(),
    onFinish: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Forward resume/pause of the hosting lifecycle to the sensor view model
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        sensorDataViewModel.onResume()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        sensorDataViewModel.onPause()
                    }

                    else -> Unit
                }
            }
        // Adding an observer to a lifecycle that is already resumed delivers ON_RESUME at once, so
        // onResume runs when the screen first appears.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Both collectAsState calls recompose the screen on every new emission.
    val ticketDetailsScreenState by ticketDetailsViewModel.uiState.collectAsState()
    val sensorData by sensorDataViewModel.sensorData.collectAsState()
    val ticketDetails = ticketDetailsScreenState.ticketDetails

    when (ticketDetails) {
        // A null state is shown the same way as Loading.
        ContentState.Loading, null -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "loading")
            }
        }

        is ContentState.Data -> {
            val ticket = (ticketDetailsScreenState.ticketDetails as ContentState.Data<TicketUI>).value
            // Sensor data is passed straight through, and intents from the content are cast and
            // handed to the ticket view model's invoke.
            TicketDetailsContent(
                ticketUI = ticket,
                initialTicketPosition = ticketDetailsScreenState.ticketPosition,
                wayfindingTicket = ticketDetailsScreenState.selectedTicketForWayfinding,
                sensorDataUI = sensorData,
                onIntent = { intent ->
                    ticketDetailsViewModel.invoke(
                        intent = intent as TicketDetailsViewModel.Intent,
                    )
                },
                onFinish = onFinish,
            )
        }

        is ContentState.Error -> {
            // The error view only shows fixed text and offers no retry.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "ticket details error")
            }
        }
    }
}
