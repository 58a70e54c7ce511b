package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import retrofit2.HttpException

/**
 * Loads CMS modules for an event.
 * Returns an empty list when CMS is disabled or no network is available, so the
 * event still loads with no CMS rows. Fetch failures of the caught kinds are
 * tolerated the same way (CMS never blocks).
 */
class LoadCmsModulesUseCase(
    private val fetchCMSModuleRemoteUseCase: FetchCMSModuleRemoteUseCase,
    private val configManager: ConfigManager,
) {
    suspend operator fun invoke(eventId: String?, venueId: String?, artistId: String?, type: String?): List<CMSModule> {
        // When CMS is disabled, connectivity is not checked. Either condition yields an empty list
        // with no fetch.
        if (!configManager.enableCMSModules || !TmxNetworkUtil.isDeviceConnected()) return emptyList()
        return try {
            // The locale is sent lowercased, so "en-US" becomes "en-us". Exceptions other than the
            // two caught below still propagate to the caller.
            fetchCMSModuleRemoteUseCase(
                eventId = eventId,
                venueId = venueId,
                artistId = artistId,
                type = type,
                apikey = configManager.consumerApiKey,
                language = configManager.locale.lowercase()
            )
        } catch (e: HttpException) {
            // An HTTP failure yields no CMS rows, so the event still loads.
            emptyList()
        } catch (e: IllegalArgumentException) {
            // A bad module type or a malformed response must not propagate into the event load.
            emptyList()
        }
    }
}
