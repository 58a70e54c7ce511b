/*
 * Contract for fetching the CMS module response with a map of request parameter names to values.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.CMSModuleResponse

interface CMSModuleRemoteDataSource {
    suspend fun fetchData(params: Map<String, String>): CMSModuleResponse
}
