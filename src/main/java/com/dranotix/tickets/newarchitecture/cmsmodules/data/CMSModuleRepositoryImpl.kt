/*
 * Fetches CMS modules on the IO dispatcher. The non-null arguments and a fixed platform value go
 * into a parameter map, and the remote source returns a response for it. Each module entry in that
 * response is mapped to a domain CMSModule. A response with no module list gives an empty list.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CMSModuleRepositoryImpl(private val remote: CMSModuleRemoteDataSource) : CMSModuleRepository {

    override suspend fun fetchModules(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ): List<CMSModule> = withContext(Dispatchers.IO) {

        // Keys are the request parameter names the remote source sends; platform is always fixed,
        // the rest come straight from the caller, and those not given are left out.
        val params = hashMapOf(
            "apiKey" to apikey,
            "platform" to PLATFORM,
            "event" to eventId,
            "venue" to venueId,
            "artist" to artistId,
            "type" to type,
            "lang" to language
        ).filterValues { it != null }.mapValues { it.value.orEmpty() }

        // Errors from the remote call are not caught here and reach the caller.
        remote.fetchData(params).module?.map {
            // The order of branches decides the type: an entry with prebuilt metadata becomes
            // Prebuilt even if it also has a header or buttons.
            when {
                // Prebuilt
                it.metadata.prebuilt != null -> {
                    it.toPrebuilt()
                }

                // Header + Action Buttons
                it.header != null -> {
                    it.header.toHeader(it.metadata, it.actionButtons)
                }

                // Action Buttons only (Action Header)
                it.actionButtons != null -> {
                    // With no header, a Header is built from only the metadata settings and the
                    // buttons.
                    CMSModule.Header(
                        settings = it.metadata.toSettings(),
                        actionButtons = it.actionButtons.map { it.toActionButton() }
                    )
                }

                else -> {
                    // Throwing inside map ends the whole fetch, so one unsupported entry means no
                    // modules are returned at all.
                    throw IllegalArgumentException(
                        "ModuleResponse type not supported. Response: $it"
                    )
                }
            }
        } ?: listOf()
    }

    companion object {
        /**
         * Sent as the "platform" value on every module request.
         */
        private const val PLATFORM = "android"
    }
}
