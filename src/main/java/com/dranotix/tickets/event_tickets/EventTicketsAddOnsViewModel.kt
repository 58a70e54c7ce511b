/*
 * Drives the event add-ons screen by turning intents into a state that tells the view either which
 * URL to load or which Rokt script to inject. SetData stores the event, locale and source in
 * fields outside the state. It must come before BuildWebViewSource, because reading those lateinit
 * fields unset throws. SetQuantity keeps the ticket count in state so a later build can add it to
 * the query.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils

class EventTicketsAddOnsViewModel(
    private val userInfoManager: UserInfoManager
) : BaseViewModel<EventTicketsAddOnsViewModel.Intent, EventTicketsAddOnsViewModel.State>(
    State()
) {

    /**
     * Kept outside State because only the build steps read it; each SetData replaces it.
     */
    private lateinit var eventInfo: AddOnsEventInfo
    /**
     * Readable by the view but assigned only through SetData.
     */
    lateinit var eventSource: EventSource
        private set
    private lateinit var locale: String

    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.SetData -> {
            eventInfo = intent.eventInfo
            locale = intent.locale
            eventSource = intent.eventInfo.source
            // SetData changes no state fields, so it causes no new state on its own.
            state
        }
        is Intent.SetQuantity -> {
            state.copy(quantity = intent.quantity)
        }
        is Intent.BuildWebViewSource -> {
            // Archtics events load a web page, all other backends get the Rokt script
            when (val name = eventSource.toBackendName() ?: TMLoginApi.BackendName.HOST) {
                TMLoginApi.BackendName.ARCHTICS -> {
                    val buildBaseUrl = buildBaseUrl(state.quantity)
                    // Clearing script means the view sees only the URL fields set after this
                    // build.
                    state.copy(script = null, baseUrl = buildBaseUrl.first, encodedData = buildBaseUrl.second)
                }
                else -> {
                    state.copy(script = buildJS(name), baseUrl = null, encodedData = null)
                }
            }
        }
    }

    private fun buildBaseUrl(quantity: Int?): Pair<String, String> {
        val eventId = getEventId()
            .let { "eventId=$it" }

        // A null quantity leaves out the qty parameter entirely instead of sending an empty value.
        val qty = quantity?.let { "&qty=$it" } ?: ""

        val lang = "&lang_code=$locale"

        // Fills the host template with the team name to form the base of the URL.
        val baseUrl = String.format(TmxGlobalConstants.HOST_AM_TICKETMASTER, CommonUtils.getTeamName())

        // With event id E1, quantity 3 and locale en-us this gives
        // /post-purchase/addons?eventId=E1&qty=3&f_appview=true&f_appview_version=6&lang_code=en-us,
        // which becomes encodedData.
        val mid = "/post-purchase/addons?$eventId$qty&f_appview=true&f_appview_version=6$lang"

        return Pair(baseUrl, mid)
    }

    /**
     * Combines event fields with the member record stored for this backend; any missing value,
     * including a missing member record, becomes an empty string.
     */
    private fun buildJS(source: TMLoginApi.BackendName): String {
        val memberInfoModel = userInfoManager.getMemberInfoFromStorage(source)

        return RoktConfig(
            eventId = eventInfo.tapEventId ?: "",
            eventName = eventInfo.name ?: "",
            eventDate = eventInfo.date ?: "",
            numberOfTickets = eventInfo.ticketCount,
            isResale = eventInfo.isThirdPartyResale,
            venueId = eventInfo.venueId ?: "",
            venueName = eventInfo.venueName ?: "",
            eventCity = "",
            eventZipCode = eventInfo.venuePostalCode ?: "",
            country = eventInfo.country ?: "",
            primaryArtistId = eventInfo.artistId ?: "",
            primaryArtistName = eventInfo.artistName ?: "",
            userId = memberInfoModel?.hmacId ?: "",
            email = memberInfoModel?.email ?: "",
            firstName = memberInfoModel?.firstName ?: "",
            lastName = memberInfoModel?.lastName ?: "",
            userZipCode = memberInfoModel?.postalCode ?: "",
            accountId = getAccountId(eventInfo.country).orEmpty(),
            locale = locale,
            platform = "Android"
        ).buildRoktJS()
    }

    /**
     * Only US and CA map to an account id; any other or null country gives null, which buildJS
     * turns into an empty string.
     */
    private fun getAccountId(country: String?): String? {
        return when (country) {
            "US" -> "YOUR_ROKT_ACCOUNT_ID_US"
            "CA" -> "YOUR_ROKT_ACCOUNT_ID_CA"
            else -> null
        }
    }

    private fun getEventId(): String {
        return eventInfo.id
    }

    sealed class Intent : BaseIntent {
        data class SetData(val eventInfo: AddOnsEventInfo, val locale: String) : Intent()
        data class SetQuantity(val quantity: Int) : Intent()
        data object BuildWebViewSource : Intent()
    }

    /**
     * All fields start null; BuildWebViewSource sets either script or baseUrl with encodedData and
     * nulls the other.
     */
    data class State(
        val script: String? = null,
        val baseUrl: String? = null,
        val encodedData: String? = null,
        val quantity: Int? = null
    ) : BaseState
}
