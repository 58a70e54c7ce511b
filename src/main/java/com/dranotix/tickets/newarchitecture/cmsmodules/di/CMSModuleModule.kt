/*
 * Declares the Koin definitions for the CMS module feature and the client-support configuration.
 * The two provider functions build Retrofit services from a Context. The module's definitions
 * resolve one another by type through get(). All definitions are factories, which give a new
 * instance on each resolve, except the client-support local source, which is one shared instance.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.di

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.CMSModuleRemoteDataService
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService
import com.dranotix.tickets.newarchitecture.clientsupport.data.ClientSupportRepositoryImpl
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.clientsupport.local.ClientSupportFlow
import com.dranotix.tickets.newarchitecture.clientsupport.network.ClientSupportService
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSPromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import org.koin.core.module.Module

class CMSModuleModule {
    /**
     * Retrofit creates the service interface, which is returned as the data source type, so that
     * interface must extend the data source.
     */
    fun provideCMSModuleRemoteDataSource(context: Context): CMSModuleRemoteDataSource =
        RetrofitObject.build(context).create(CMSModuleRemoteDataService::class.java)

    fun providePromotionalDataSource(context: Context): CMSPromoModuleRemoteDataSource =
        RetrofitObject.build(context).create(PromoApiService::class.java)

    /**
     * The CMS modules' Koin definitions (written by hand in place of the generated module), with
     * the client-support configuration the same screens read.
     */
    val module: Module = org.koin.dsl.module {
        // get() supplies the Context, which must be registered in Koin outside this module.
        factory { provideCMSModuleRemoteDataSource(get()) }
        factory { providePromotionalDataSource(get()) }
        factory<CMSModuleRepository> { CMSModuleRepositoryImpl(get()) }
        factory<CMSPromoModuleRepository> { CMSPromoModuleRepositoryImpl(get()) }
        // Both constructor arguments are resolved by their parameter types.
        factory { FetchCMSModuleRemoteUseCase(get(), get()) }

        // Declared single, so everything that resolves the local source shares one
        // ClientSupportFlow instance.
        single<ClientSupportLocalDataSource> { ClientSupportFlow() }
        factory<ClientSupportRemoteDataSource> { ClientSupportService(get()) }
        // Both get() calls are resolved by the constructor's parameter types.
        factory<ClientSupportRepository> { ClientSupportRepositoryImpl(get(), get()) }
        factory { GetClientConfigUseCase(get()) }
    }
}
