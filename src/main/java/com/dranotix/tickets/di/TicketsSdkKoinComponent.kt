package com.dranotix.tickets.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Koin component that resolves dependencies from the Tickets SDK's own Koin instance.
 */
internal interface TicketsSdkKoinComponent : KoinComponent {
    /**
     * Resolves from the SDK's own container rather than the global Koin context.
     */
    override fun getKoin(): Koin = TicketsSdkKoinContext.koin
}
