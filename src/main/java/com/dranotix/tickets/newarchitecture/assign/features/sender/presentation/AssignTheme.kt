package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import s2.d2_2
import s2.z1_2
import androidx.compose.runtime.Composable

/**
 * Different color set for Assign
 * */
object AssignTheme : TicketsSdkKoinComponent {
    val colors: z1_2
        @Composable
        get() = d2_2.f(
            c = TicketsSDKSingleton.clientColors.primary
        )
}
