/*
 * Loads an event's CMS modules through an intent pipeline. process turns LoadCustomModules into a
 * fetch and returns CustomModulesLoaded, the only intent that reduce acts on. State starts with
 * cmsModules null, so null means not yet loaded while an empty list means loaded with nothing. The
 * fetch depends on ConfigManager for its feature flag, API key and locale.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.util.Log
import retrofit2.HttpException

/**
 * ViewModel for the tickets pager. Loads the custom CMS modules for an event.
 */
internal class TicketsPagerViewModel(
    private val configManager: ConfigManager,
    private val fetchCMSModuleRemoteUseCase: FetchCMSModuleRemoteUseCase
) : BaseViewModel<TicketsPagerViewModel.Intent, TicketsPagerViewModel.State>(State(null)) {

    /**
     * cmsModules stays null until a CustomModulesLoaded intent is reduced.
     */
    data class State(
        val cmsModules: List<CMSModule>?
    ) : BaseState

    sealed class Intent : BaseIntent {
        data class LoadCustomModules(val eventId: String, val venueId: String, val artistId: String, val type: String) :
            Intent()

        data class CustomModulesLoaded(val modules: List<CMSModule>) : Intent()
    }

    /**
     * Only LoadCustomModules does work here and yields a follow-up intent; every other intent
     * returns null.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.LoadCustomModules -> {
                val cmsModules = loadCustomModules(intent.eventId, intent.venueId, intent.artistId, intent.type)
                Intent.CustomModulesLoaded(cmsModules)
            }

            else -> null
        }
    }

    /**
     * Replaces the whole module list rather than merging, so a second load overwrites the first.
     */
    override fun reduce(state: State, intent: Intent): State =
        when (intent) {
            is Intent.CustomModulesLoaded -> state.copy(
                cmsModules = intent.modules
            )

            else -> state
        }

    private suspend fun loadCustomModules(
        eventId: String,
        venueId: String,
        artistId: String,
        type: String
    ): List<CMSModule> {
        // With the flag off there is no network call, and the empty list still moves cmsModules
        // from null to loaded.
        if (!configManager.enableCMSModules) return emptyList()
        // Argument failures and HTTP failures are logged and become an empty list, so the pager
        // still reaches a loaded state. Any other exception propagates out of process.
        return try {
            // The locale is passed lowercased, so "en-GB" is sent as "en-gb".
            fetchCMSModuleRemoteUseCase(
                eventId,
                venueId,
                artistId,
                type,
                configManager.consumerApiKey,
                configManager.locale.lowercase()
            )
        } catch (e: IllegalArgumentException) {
            Log.e("TicketsPagerViewModel", e.message.toString())
            emptyList()
        } catch (e: HttpException) {
            Log.e("TicketsPagerViewModel", "CMS Module request ${e.message}")
            emptyList()
        }
    }
}
