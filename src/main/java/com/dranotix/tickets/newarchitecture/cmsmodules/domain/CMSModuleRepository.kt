/*
 * Contract for fetching CMS modules, where every filter, the API key and the language may be null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

interface CMSModuleRepository {
    suspend fun fetchModules(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ): List<CMSModule>
}
