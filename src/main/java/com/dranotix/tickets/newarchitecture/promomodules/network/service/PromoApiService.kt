/*
 * Retrofit interface with one GET call. The @Url argument replaces the base URL, the key is sent
 * as the apikey query parameter, and the JSON body maps to PromoResponse.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.service

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PromoApiService: CMSPromoModuleRemoteDataSource {

    @GET
    override suspend fun fetchPromoData(
        @Url url: String,
        @Query("apikey") apiKey: String?,
    ): PromoResponse
}
