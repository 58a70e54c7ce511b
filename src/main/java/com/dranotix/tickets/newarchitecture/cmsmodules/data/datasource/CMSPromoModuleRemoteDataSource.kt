/*
 * Contract for fetching promo data from a full URL, with an optional API key.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse

interface CMSPromoModuleRemoteDataSource {
    suspend fun fetchPromoData(url: String, apiKey: String?): PromoResponse
}
