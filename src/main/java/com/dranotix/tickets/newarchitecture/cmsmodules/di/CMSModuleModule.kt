package com.dranotix.tickets.newarchitecture.cmsmodules.di

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.CMSModuleRemoteDataService
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService

class CMSModuleModule {
    /**
     * Retrofit's create returns a proxy of the service interface, so CMSModuleRemoteDataService
     * must extend CMSModuleRemoteDataSource.
     */
    fun provideCMSModuleRemoteDataSource(context: Context): CMSModuleRemoteDataSource =
        RetrofitObject.build(context).create(CMSModuleRemoteDataService::class.java)

    /**
     * Same rule: PromoApiService must extend CMSPromoModuleRemoteDataSource.
     */
    fun providePromotionalDataSource(context: Context): CMSPromoModuleRemoteDataSource =
        RetrofitObject.build(context).create(PromoApiService::class.java)

}
