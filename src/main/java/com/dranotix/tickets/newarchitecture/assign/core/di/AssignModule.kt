/*
 * Declares how Koin builds the objects the assign feature needs: interface types are bound to
 * their implementations, the sender flow's use cases and the country-selector pieces are
 * registered by constructor, and two ViewModels sit on top. Definitions marked single are created
 * once and then shared by every later request, while factory definitions build a fresh object on
 * each resolution. Each get() inside a lambda resolves the type of the matching constructor
 * parameter from any loaded module, so a type with no definition fails only at runtime, when
 * something that needs it is first requested.
 */
package com.dranotix.tickets.newarchitecture.assign.core.di

import com.dranotix.tickets.assign.PSDKBridgeImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di.AssignDetailsModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.*
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf

/**
 * The assign feature's Koin definitions (written by hand in place of the generated module): the
 * sender flow's state (tickets, assign in progress) and the navigation result are single, so they
 * outlive one screen; the rest is built for each screen.
 */
class AssignModule {
    val module: Module = org.koin.dsl.module {
        // One bridge instance serves every request while this module is loaded; its three
        // dependencies are resolved once, when the bridge is first requested.
        single<PSDKBridge> { PSDKBridgeImpl(get(), get(), get()) }
        factory { CurrentUserRepository(get()) }
        single<AssignSenderNavigationManager> { AssignSenderNavigationManagerImpl() }
        single { TicketsSource() }
        single { AssignSource() }
        // Registered under the interface type only, so consumers must ask for
        // ContactsPrefsManager; a request for ContactsPrefsManagerImpl itself finds no definition.
        factory<ContactsPrefsManager> { ContactsPrefsManagerImpl(get(), get()) }
        factory { ContactsSource(get(), get()) }
        // A new cache object is built on each request, so any state kept in the cache instance
        // itself is not shared between the objects that receive it.
        factory<AssignSenderCache> { AssignSenderCacheImpl(get(), get(), get()) }
        // A new SenderModule is created each time this factory runs, and the service it returns is
        // wrapped in a new network implementation for each request.
        factory<AssignSenderNetwork> { AssignSenderNetworkImpl(SenderModule().provideAssignSenderService(get())) }
        factory<AssignSenderContactsPicker> { AssignSenderContactsPickerImpl(get()) }
        factory<AssignSenderRepository> { AssignSenderRepositoryImpl(get(), get(), get()) }
        factory { SenderModule().provideContactValidator(get()) }
        // The factory's declared type is PendingAssignRemoteDataSource, so the value returned by
        // the details module's provider is what callers get for that type.
        factory<PendingAssignRemoteDataSource> { AssignDetailsModule().providesAssignDetailsService(get()) }

        // CountrySelectorRepositoryImpl takes this resolver and the supported-countries source in
        // that constructor order, and each of the four country use cases below takes the
        // repository.
        factory<LocaleCountryResolver> { DeviceCountry() }
        // A new source per request still yields the same fixed options each time, since they are
        // set when the source is constructed.
        factory { SupportedCountriesSource() }
        factory<CountrySelectorRepository> { CountrySelectorRepositoryImpl(get(), get()) }
        factoryOf(::GetCountryCodeByCurrentPhoneRegionUseCase)
        factoryOf(::GetCountryCodeByPhoneNumberUseCase)
        factoryOf(::GetCountryCodeOptionsUseCase)
        factoryOf(::GetPhoneNumberWithoutCountryCode)

        // factoryOf resolves every constructor parameter with get(), so a parameter added to any
        // of these use cases needs a matching definition in a loaded module, or resolution fails
        // at runtime.
        factoryOf(::GetAllTicketsUseCase)
        factoryOf(::SelectOwnerTicketUseCase)
        factoryOf(::GetTicketsForOwnerDependantsUseCase)
        factoryOf(::UnselectOwnerTicketUseCase)
        factoryOf(::ConfirmOwnerTicketsUseCase)
        factoryOf(::EditOwnerTicketsUseCase)
        factoryOf(::ResetOwnerTicketsUseCase)
        factoryOf(::SelectAssigneeTicketUseCase)
        factoryOf(::UnselectAssigneeTicketUseCase)
        factoryOf(::GetTicketsForAssigneeUseCase)
        factoryOf(::GetAvailableAndConfirmedTicketsForAssignee)
        factoryOf(::GetRecentContactsUseCase)
        factoryOf(::SelectContactUseCase)
        factoryOf(::GetTicketsForAssigneeDependants)
        factoryOf(::UnselectContactUseCase)
        factoryOf(::ConfirmAssigneeUseCase)
        factoryOf(::EditAssigneeUseCase)
        factoryOf(::DeleteAssigneeUseCase)
        factoryOf(::AreAllTicketsAssigned)
        factoryOf(::CanDeleteOwnerTicketsUseCase)
        factoryOf(::CanLaunchTransferFlowFromStep1UseCase)
        factoryOf(::CanLaunchTransferFlowFromStep3UseCase)
        factoryOf(::GetCurrentStepUseCase)
        factoryOf(::SaveNewContactUseCase)
        factoryOf(::EditContactUseCase)
        factoryOf(::GetOwnerTicketUseCase)
        factoryOf(::GetOwnerDependantsUseCase)
        factoryOf(::AbortAssignUseCase)
        factoryOf(::GetAcceptTicketsMessageUseCase)
        factoryOf(::GetTransferSentMessageUseCase)
        factoryOf(::GetTicketsCancelledMessageUseCase)
        factoryOf(::StoreEventUseCase)
        factoryOf(::SetAssignInProgressUseCase)
        factoryOf(::GetEventUseCase)
        factoryOf(::GetContactDetailsUseCase)
        factoryOf(::GetTicketsForOwnerEdition)
        factoryOf(::GetTicketsForAssigneeEditionUseCase)
        factoryOf(::GetConfirmedTicketsForStep3UseCase)
        factoryOf(::BulkCancelUseCase)
        factoryOf(::GetAssigneeInProgressContactUseCase)
        // Forty-six get() calls fill the constructor by position, each resolved by the declared
        // type of its parameter. A new ViewModel parameter needs one more get() here or the call
        // will not compile, and two parameters of the same type are resolved from the same
        // definition. Koin's viewModel definition hands the instance to the AndroidX ViewModel
        // machinery, so it survives configuration changes of its owner.
        viewModel {
            AssignSenderViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get()
            )
        }
        // Builds the toast ViewModel from its constructor reference and resolves each parameter
        // the same way factoryOf does.
        viewModelOf(::PendingTicketsToastViewModel)
    }
}
