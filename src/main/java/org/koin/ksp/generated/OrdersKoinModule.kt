/*
 * Koin definitions of the orders and ticket details parts, written by hand in place of the
 * koin-annotations (KSP) output: the classes' annotations are gone, so each definition is listed here.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.data.EventSecureTicketsRepositoryImpl
import com.dranotix.tickets.newarchitecture.orders.domain.EventRepository
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetResaleEligibilityUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferEligibilityUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetUpgradeEligibilityUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.TicketTypeTextMapper
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.local.EventSecureTicketsCacheImpl
import com.dranotix.tickets.newarchitecture.orders.network.EventSecureTicketsService
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.SensorDataRepositoryImpl
import com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.TicketDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.SensorDataViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.util.AndroidStringProvider
import com.dranotix.tickets.newarchitecture.util.StringProvider
import com.dranotix.tickets.util.CookieResolver
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import com.dranotix.tickets.newarchitecture.ticketdetails.local.TicketDetailsService as LocalTicketDetailsService
import com.dranotix.tickets.newarchitecture.ticketdetails.remote.TicketDetailsService as RemoteTicketDetailsService

/**
 * Every definition in this module is a factory or a viewModel, with no single, so each request
 * builds new objects and nothing here is shared between two users. Each get() is matched by the
 * type of the constructor parameter it fills, against all the modules loaded with this one. A type
 * that no loaded module defines fails when the definition is first requested, not when the module
 * is built.
 */
internal val ordersModule = module {
    // orders: data
    factory<EventRepository> { EventSecureTicketsRepositoryImpl(EventSecureTicketsService(EventSecureTicketsCacheImpl())) }
    // The EventRepository binding above is a factory that builds its own service and
    // EventSecureTicketsCacheImpl on each request. Any cache it holds therefore lives only as long
    // as that one repository object, and two use cases never share it.
    factory { LoadEventUseCase(get()) }
    factory { LoadCmsModulesUseCase(get(), get()) }
    // orders: texts, dates and web pages
    factory<StringProvider> { AndroidStringProvider(get()) }
    // Any constructor here that asks for a StringProvider receives a new AndroidStringProvider
    // from the binding just above. Only the interface type is registered, so a request for
    // AndroidStringProvider itself finds no definition.
    factory { TicketTypeTextMapper(get()) }
    factory { GetTicketTitleUseCase(get(), get()) }
    factory { GetTicketStatusInfoUseCase(get(), get()) }
    factory { GetTicketInfoUseCase(get()) }
    // GetHideViewTicketsUseCase and FormatPurchaseDateUseCase take no arguments, so these two
    // definitions need nothing from the graph.
    factory { GetHideViewTicketsUseCase() }
    factory { FormatPurchaseDateUseCase() }
    factory { FormatEventDateUseCase(get()) }
    factory { GetInvoiceDetailsUrlUseCase(get(), get()) }
    factory { GetReceiptDetailsUrlUseCase(get(), get()) }
    factory { GetOrderDetailsUrlUseCase(get(), get()) }
    factory { GetVenueSuppressionUseCase(get()) }
    factory { GetExtrasEnabledUseCase(get()) }
    // orders: actions
    factory { GetTransferEligibilityUseCase() }
    factory { GetResaleEligibilityUseCase(get()) }
    factory { GetUpgradeEligibilityUseCase() }
    factory { GetAssignStatusUseCase(get(), get(), get()) }
    // The get() calls resolve one by one by parameter type when an instance is requested. A
    // definition may therefore use types declared further down this module or in another module,
    // and the order of the lines here does not matter to resolution.
    factory { GetEventActionEligibilitiesUseCase(get(), get(), get(), get()) }
    factory { GetOrderActionEligibilitiesUseCase(get(), get(), get()) }
    factory { GetTransferSmsDataUseCase() }
    // IsMfaEnabledForEventUseCase comes from the mfa package but is defined here, so it resolves
    // only when this module is loaded.
    factory { IsMfaEnabledForEventUseCase(get()) }
    factory { LegacySendSellButtonsModuleTransferFlowTypeUseCase(get(), get()) }
    factory { LegacyTransferSellOrdersHandlerFlowTypeUseCase(get(), get()) }
    factory { GetTransferFlowTypeUseCase(get(), get(), get()) }
    factory { GetCancelTransferDataUseCase(get(), get()) }
    factory { LegacySendSellButtonsModuleResaleUseCase(get(), get()) }
    factory { LegacyTransferSellOrderResaleUseCase(get(), get()) }
    factory { GetResaleWebIntentUseCase(get(), get(), get()) }
    factory { GetUpgradesWebIntentUseCase(get()) }
    // CookieResolver is a factory too, so each of its users gets a separate instance.
    factory { CookieResolver() }
    factory { GetManageTicketsWebIntentUseCase(get(), get(), get()) }
    factory { LegacyEditListingWebIntentUseCase(get()) }
    factory { GetCancelListingFlowTypeUseCase(get(), get()) }
    factory { GetAssignFlowLearnMoreUrlUseCase(get(), get()) }
    // OrdersViewModel takes thirty arguments, each filled by the get() at the same position from
    // its parameter's type. Adding or removing a constructor parameter needs the same change in
    // this list. The viewModel definition keeps the instance in its owner's ViewModelStore, so it
    // survives configuration changes.
    viewModel {
        OrdersViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }

    // ticket details
    factory<TicketDetailsRepository> {
        // Both services are named TicketDetailsService, hence the import aliases. Each request
        // builds a fresh remote and a fresh local service, each with one dependency from the
        // graph, and the third argument is resolved by its type.
        TicketDetailsRepositoryImpl(RemoteTicketDetailsService(get()), LocalTicketDetailsService(get()), get())
    }
    factory { LoadTicketDetailsUseCase(get()) }
    // SensorDataRepository is registered only under its interface type, as a new
    // SensorDataRepositoryImpl on each request.
    factory<SensorDataRepository> { SensorDataRepositoryImpl(get()) }
    factory { GetSensorDataUseCase(get()) }
    // TicketDetailsViewModel and SensorDataViewModel are kept per ViewModelStore owner. Their
    // arguments resolve by type against the factories above and the other loaded modules.
    viewModel { TicketDetailsViewModel(get(), get(), get()) }
    viewModel { SensorDataViewModel(get()) }
}
