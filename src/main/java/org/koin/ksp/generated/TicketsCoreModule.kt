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

val defaultModule: Module = module {
    includes(ticketsCoreModule, eventTicketsModule, ordersModule)
}

internal val ticketsCoreModule = module {
    single { ConfigManager.getInstance() }
    single { UserInfoManager.getInstance() }
    single { TokenManager(get(), get()) }
    single { TMLoginApi(get()) }
    single { TmxLoginConfigManager(get()) }
    single { TmxNetworkRequestQueue.getInstance() }
    single { TmxProxyAnalyticsApi(get()) }
    single { GameDayManager() }
    single { TmxEventListRepo(get(), get(), get()) }
    single { EventsManager(get()) }
}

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
        single { provideHttpClient(get(), get(), get(), get(), get(), get()) }
    }
