/*
 * Retrofit declaration that acts as the remote data source: one suspending GET that yields the CMS
 * module response.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.CMSModuleResponse

import retrofit2.http.GET
import retrofit2.http.QueryMap

internal interface CMSModuleRemoteDataService : CMSModuleRemoteDataSource {
    /**
     * Each params entry is sent as a query parameter, and the path resolves against the Retrofit
     * base URL.
     */
    @GET("modules/cms/modules.json")
    override suspend fun fetchData(
        @QueryMap params: Map<String, String>,
    ): CMSModuleResponse
}
