/* Koin definitions of the event tickets part (owned by tk-event; tk-core only created the file). */
package org.koin.ksp.generated

import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel
import com.dranotix.tickets.event_tickets.EventTicketsViewModel
import com.dranotix.tickets.event_tickets.TicketsPagerViewModel
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetPropsImpl
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

internal val eventTicketsModule = module {
    viewModel { EventTicketsViewModel(get()) }
    viewModel { EventTicketsAddOnsViewModel(get()) }
    viewModel { TicketsPagerViewModel(get(), get()) }
    single<AddToWalletSheetProps> { AddToWalletSheetPropsImpl() }
}
