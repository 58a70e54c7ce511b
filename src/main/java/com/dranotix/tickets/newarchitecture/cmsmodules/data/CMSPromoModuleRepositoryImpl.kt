/*
 * Fetches promo modules from a caller-given URL on the IO dispatcher and returns the response's
 * promoModules list unchanged.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CMSPromoModuleRepositoryImpl(private val remote: CMSPromoModuleRemoteDataSource) : CMSPromoModuleRepository {
    /**
     * The API key goes to the remote source as given, null included, and errors from the remote
     * call are not handled here.
     */
    override suspend fun fetchPromoModules(url: String, apikey: String?): List<PromoModuleEntity> = withContext(Dispatchers.IO) {
        remote.fetchPromoData(url, apikey).promoModules
    }
}
