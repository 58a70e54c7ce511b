/*
 * Loads CMS modules through one repository, then fills in each promotional prebuilt module with
 * promos fetched from a second repository, using a URL built from the module's promo key. A failed
 * promo fetch is logged and that module is returned without promos. Cancellation is the only
 * exception that is rethrown.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.util.Log
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class FetchCMSModuleRemoteUseCase(
    private val cmsModuleRepository: CMSModuleRepository,
    private val cmsPromoModuleRepository: CMSPromoModuleRepository
) {
    suspend operator fun invoke(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ): List<CMSModule> {
        val listModules = cmsModuleRepository.fetchModules(
            eventId = eventId,
            venueId = venueId,
            artistId = artistId,
            type = type,
            apikey = apikey,
            language = language
        )
        // The result keeps the order and count of the fetched modules, and promotional modules are
        // changed in place.
        return listModules.map { cmsModule ->
            when {
                cmsModule is CMSModule.Prebuilt && cmsModule.type == PrebuiltType.PROMOTIONAL -> {
                    try {
                        // If settings or promoKey is null, the template writes the text null,
                        // giving modules/promo/null.json.
                        val entityUrl = "modules/promo/${cmsModule.settings?.promoKey}.json"
                        val entityList =
                            cmsPromoModuleRepository.fetchPromoModules(entityUrl, apikey)
                        Log.d("PROMOTIONAL MODULES", entityList.toString())

                        cmsModule.promos = entityList
                        cmsModule
                    } catch (e: HttpException) {
                        Log.e("PromoModules", "CMS Promo Module request ${e.message}")
                        cmsModule
                    } catch (e: CancellationException) {
                        // Rethrown so that coroutine cancellation propagates instead of being
                        // swallowed by the general Exception handler below.
                        throw e
                    } catch (e: Exception) {
                        // Any other failure is logged and the module is kept unchanged.
                        Log.e("PromoModules", "CMS Promo Module request ${e.message}")
                        cmsModule
                    }
                }
                else -> {
                    cmsModule
                }
            }
        }
    }
}
