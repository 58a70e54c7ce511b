/*
 * Hand-written stand-in for the Koin definitions that koin-annotations (KSP) generated for the
 * tickets SDK's core: the classes' annotations are gone, so each definition is listed here.
 * defaultModule gathers the parts' definitions; each part keeps its own in a file of this package.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.di.DataStorageModule
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.data.EventListRemoteDataSource
import com.dranotix.tickets.eventlist.data.EventListRepository
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase
import com.dranotix.tickets.eventlist.remote.EventListService
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.PendingTransfersRepositoryImpl
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase
import com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.PendingInviteService
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling.PendingInvitePollingService
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRemoteDataSource
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRepositoryImpl
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.local.TermsOfUseLocalManager
import com.dranotix.tickets.newarchitecture.termsofuse.remote.TermsOfUseService
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseViewModel
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel
import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Most definitions here are singles. Koin creates each one on its first request and hands the same
 * instance to every later request for the life of the Koin application. Factories and viewModels
 * still build new objects per request, but the singles they take are shared.
 */
internal val ticketsCoreModule = module {
    // ConfigManager and UserInfoManager, like the network request queue below, come from their
    // getInstance() accessors. The object Koin hands out is whatever those accessors return; Koin
    // only holds it.
    single { ConfigManager.getInstance() }
    single { UserInfoManager.getInstance() }
    // TokenManager's two arguments are resolved by type. A definition may rely on others declared
    // later in this module, because resolution happens when an instance is first requested.
    single { TokenManager(get(), get()) }
    single { TMLoginApi(get()) }
    single { TmxLoginConfigManager(get()) }
    single { TmxNetworkRequestQueue.getInstance() }
    single { TmxProxyAnalyticsApi(get()) }
    single { GameDayManager() }
    // bind registers the one TmxEventListRepoImpl under TmxEventListRepo as well, so requests for
    // either type get the same instance.
    single { TmxEventListRepoImpl(get(), get(), get()) } bind TmxEventListRepo::class
    single { EventsManager(get()) }
    single { MFATokenVerifier() }
    single { BrandLogoHelper(get()) }
    single { ErrorBannerHelper(get()) }
    factory { AccountSwitchPresenter(get(), get(), get(), get()) }
    viewModel { AccountManagerViewModel(get(), get(), get()) }

    // events list
    factory { TmxEventListModel(get(), get(), get()) }
    // single<EventListRemoteDataSource> registers the service only under the interface, so a
    // request for EventListService by its own class finds no definition.
    single<EventListRemoteDataSource> { EventListService(get(), get()) }
    single { EventListRepository(get()) }
    factory { GetEventListUseCase(get()) }
    viewModel { EventsViewModel(get(), get(), get(), get(), get(), get(), get()) }

    // pending transfers (invites, assigns) and transfer polling
    single<PendingInviteRemoteDataSource> { PendingInviteService(get(), get(), get(), get()) }
    single<PendingTransferPollingRemoteDataSource> { PendingInvitePollingService(get(), get(), get()) }
    // There is one PendingAssignsCacheImpl for the whole Koin application, and every request for
    // PendingAssignLocalDataSource gets that same instance.
    single<PendingAssignLocalDataSource> { PendingAssignsCacheImpl() }
    // The repository is a single too, so every request for PendingTransfersRepository gets one
    // shared instance.
    single<PendingTransfersRepository> { PendingTransfersRepositoryImpl(get(), get(), get(), get(), get()) }
    factory { GetPendingTransfersUseCase(get(), get()) }
    factory { GetPendingTransferDetailsUseCase(get()) }
    factory { AcceptTransferPollingUseCase(get()) }
    factory { AcceptPendingTransferUseCase(get(), get()) }
    factory { CreateTransferPollingUseCase(get()) }
    // Each polling view model takes one argument by type and is kept in its ViewModelStore owner,
    // so it outlives configuration changes.
    viewModel { AcceptTransferPollingViewModel(get()) }
    viewModel { CancelTransferPollingViewModel(get()) }
    viewModel { CreateTransferPollingViewModel(get()) }

    // terms of use
    single<TermsOfUseRemoteDataSource> { TermsOfUseService(get()) }
    single<TermsOfUseConfigDataSource> { TermsOfUseLocalManager(get()) }
    // The terms-of-use data sources and repository are singles registered only under their
    // interface types. The load and accept use cases are factories, built per request.
    single<TermsOfUseRepository> { TermsOfUseRepositoryImpl(get(), get(), get()) }
    factory { LoadTermsOfUseUseCase(get()) }
    factory { AcceptTermsOfUseUseCase(get()) }
    viewModel { TermsOfUseViewModel(get(), get()) }
}

/**
 * As with the other module properties, each read of this getter builds a new Module. Because it is
 * internal, only code in the same Kotlin module can read it.
 */
internal val DataStorageModule.module: Module
    get() = module {
        single { FileHelper(get()) }
        // One storage serves every item type: the stored lists are typed by their callers.
        single<TmxListDataStorage<*>> { provideTmEventListDataStorage(get()) }
        single { provideStringObjectDataStorage(get()) }
    }

val CoreNetworkModule.module: Module
    get() = module {
        single { provideHttpClientEngine() }
        // The HTTP client's six arguments resolve by type, and the engine single above is in the
        // same module. Both are created once per Koin application.
        single { provideHttpClient(get(), get(), get(), get(), get(), get()) }
    }

/** Declared after ticketsCoreModule: a file's top-level values are set in order, and module {} runs at once. */
val defaultModule: Module = module {
    // includes adds the definitions of these three modules to defaultModule. The
    // DataStorageModule, CoreNetworkModule and SigningModule modules are not among them, so their
    // definitions resolve only if they are loaded some other way.
    includes(ticketsCoreModule, eventTicketsModule, ordersModule)
}
