/*
 * Fetches the promo module list by building the request URL, calling the API service with the
 * stored key, and returning only the list from the response wrapper.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder

class PromoModulesRemoteImpl(
    private val apiService: PromoApiService,
    private val urlBuilder: PromosUrlBuilder,
    private val apiKey: String,
) : PromoModulesRemote {
    override suspend fun fetchPromoData(): List<PromoModuleEntity> {
        // The URL is rebuilt on each call, and any exception from the service reaches the caller
        // unchanged.
        val url = urlBuilder.buildPromoUrl()
        return apiService.fetchPromoData(url, apiKey).promoModules
    }
}
