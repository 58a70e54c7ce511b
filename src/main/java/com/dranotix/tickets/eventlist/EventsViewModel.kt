/*
 * Drives an event-list screen through an intent and state cycle. reduce folds each intent into a
 * new immutable State copy. process runs the suspending use cases for GetEventList,
 * OnAcceptPendingTransfer and OnClickViewPendingTransfer, and wraps their results in completion
 * intents that reduce also handles. A successful load passes through the shared model, which turns
 * the response into EventInfo entries that are split into upcoming and past lists. A network
 * failure falls back to the locally stored list unless the session is expired or suspended.
 * Game-day URLs go out on a separate LiveData rather than in State, and the order delegate is told
 * about each event list that is shown.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountResponseObject
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class EventsViewModel(
    private val model: TmxEventListModel,
    private val dataStorage: TmxListDataStorage<TmxEventListResponseBody.TmEvent>,
    private val gameDayManager: GameDayManager,
    private val getEventListUseCase: GetEventListUseCase,
    private val errorBannerHelper: ErrorBannerHelper,
    private val acceptPendingTransferUseCase: AcceptPendingTransferUseCase,
    private val getPendingTransferDetailsUseCase: GetPendingTransferDetailsUseCase,
) : BaseViewModel<EventsViewModel.Intent, EventsViewModel.State>(
    initialState = State()
) {

    companion object {
        const val TAG = "EventsViewModel"
        /**
         * SUSPENDED_ACCOUNT and ERROR_UNAUTHORIZED_STATUS_CODE are compared with
         * NetworkError.status in reduce to choose the SessionState and to decide whether cached
         * events may be shown.
         */
        const val SUSPENDED_ACCOUNT = 403
        const val GENERIC_ERROR = -1
        const val ERROR_UNAUTHORIZED_STATUS_CODE = 401
    }

    /**
     * Every successful load sets Active again. In Suspended, phone and email are null when the
     * error message cannot be parsed or lacks those fields.
     */
    sealed class SessionState {
        data object Active : SessionState()
        data object Expired : SessionState()
        data class Suspended(val phone: String?, val email: String?) : SessionState()
    }

    /**
     * A null event list means nothing is shown, which reduce keeps apart from an empty list. The
     * two pending-transfer fields are one-shot results that stay set until a Consume intent clears
     * them.
     */
    data class State(
        val upcomingEvents: List<TmxEventListModel.EventInfo>? = null,
        val pastEvents: List<TmxEventListModel.EventInfo>? = null,
        val isLoading: Boolean = false,
        val errorBannerState: ErrorBannerState? = null,
        val sessionState: SessionState = SessionState.Active,
        val pendingTransferDetailsState: PendingTransferDetails? = null,
        val pendingTransferAcceptanceState: ContentState<PendingTransferDetails>? = null
    ) : BaseState
    /**
     * lastUpdated is the time errorBannerHelper stored under "events_last_updated". A non-null
     * ErrorBannerState means the banner is shown.
     */
    data class ErrorBannerState(val lastUpdated: Long)

    sealed class Intent : BaseIntent {
        data object GetEventList : Intent()
        data class GetEventsLoaded(val eventList: BaseResult<TmxEventListResponseBody, Exception>) : Intent()
        data class OnEventsLoaded(
            val upcomingEvents: List<TmxEventListModel.EventInfo>,
            val pastEvents: List<TmxEventListModel.EventInfo>,
        ) : Intent()
        data class ToggleErrorBanner(val shouldShow: Boolean) : Intent()
        data class SetLoading(val isLoading: Boolean) : Intent()
        data class OnAcceptPendingTransfer(val pendingTransfer: PendingTransferDetails) : Intent()
        data class OnClickViewPendingTransfer(val pendingTransfer: PendingTransfer) : Intent()
        data class OnTransferAcceptCompleted(val result: BaseResult<PendingTransferDetails, PendingTransferError>) : Intent()
        data class OnGetPendingTransferDetailsCompleted(val pendingTransferDetails: BaseResult<PendingTransferDetails, PendingTransferError>) : Intent()
        data object ConsumePendingTransferDetailsState : Intent()
        data object ConsumeAcceptTransferState : Intent()
        data class ClientConfigFetched(val config: BaseResult<ClientConfig, Exception>) : Intent()
    }

    /**
     * Only the three intents that need suspending work return a follow-up intent carrying the
     * use-case result. All other intents return null and are handled by reduce alone.
     */
    override suspend fun process(state: State, intent: Intent): Intent? = when (intent) {
        is Intent.GetEventList -> {
            val result = getEventListUseCase()
            Intent.GetEventsLoaded(result)
        }

        is Intent.OnAcceptPendingTransfer -> {
            val result = acceptPendingTransferUseCase(intent.pendingTransfer)
            // The accept use case's success value is dropped and replaced with the details that
            // were passed in, so the completion intent always carries the transfer the user
            // accepted. Error variants pass through unchanged.
            val mapResult: BaseResult<PendingTransferDetails, PendingTransferError> = when (result) {
                is BaseResult.Success -> BaseResult.Success(intent.pendingTransfer)
                is BaseResult.SpecificError -> result
                is BaseResult.GenericError -> result
                is BaseResult.NetworkError -> result
            }
            Intent.OnTransferAcceptCompleted(mapResult)
        }

        is Intent.OnClickViewPendingTransfer -> {
            val result = getPendingTransferDetailsUseCase(intent.pendingTransfer)
            Intent.OnGetPendingTransferDetailsCompleted(result)
        }

        else -> {null}
    }

    /**
     * Each branch returns as soon as its intent type matches. An intent with no branch, or one
     * whose branch only returns state, leaves the state as it was.
     */
    override fun reduce(state: State, intent: Intent): State {
        if (intent is Intent.OnEventsLoaded) {
            return state.copy(
                upcomingEvents = intent.upcomingEvents,
                pastEvents = intent.pastEvents,
                isLoading = false,
                sessionState = SessionState.Active
            )
        }
        if (intent is Intent.SetLoading) {
            return state.copy(isLoading = intent.isLoading)
        }
        // The error banner is cleared as loading starts, so an earlier failure is not shown during
        // the reload.
        if (intent is Intent.GetEventList) {
            return state.copy(isLoading = true, errorBannerState = null)
        }
        if (intent is Intent.GetEventsLoaded) {
            when (val result = intent.eventList) {
                is BaseResult.Success -> {
                    val eventListResponseBody = result.value
                    // handleResponse must run before eventInfoList is read, because the lists
                    // below are built from the model's state rather than from the response
                    // directly. A null list becomes empty.
                    model.handleResponse(eventListResponseBody)
                    val eventListInfo = model.eventInfoList ?: listOf()
                    sendEventsToPresenceOrderDelegate(eventListResponseBody.events)
                    val upcomingEvents =
                        eventListInfo.filter { !it.mIsPastEvent }
                    val pastEvents = eventListInfo.filter { it.mIsPastEvent }
                    // Only the upcoming events are checked. The URL is posted when gameDayManager
                    // approves, and an earlier value is never cleared here.
                    if (gameDayManager.shouldShowGameDay(upcomingEvents.toMutableList())) {
                        _gameDayObservable.value = gameDayManager.getGameDayUrl()
                    }

                    // Records when data was last fetched successfully. Every later error banner
                    // shows this time through getLastUpdate.
                    errorBannerHelper.logLastUpdate("events_last_updated")
                    return state.copy(
                        upcomingEvents = upcomingEvents,
                        pastEvents = pastEvents,
                        isLoading = false,
                        sessionState = SessionState.Active,
                    )
                }

                is BaseResult.NetworkError -> {
                    // Dispatches the banner toggle from inside reduce. The state returned below
                    // sets errorBannerState and isLoading itself as well.
                    invoke(Intent.ToggleErrorBanner(true))
                    val listInMemory =
                        dataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

                    val response = result
                    // For example, status 401 gives Expired and 403 parses response.message as
                    // JSON into Suspended. Any other status, such as 500, stays Active and lets
                    // the cached list be used.
                    val sessionState = when (response.status) {
                        ERROR_UNAUTHORIZED_STATUS_CODE -> SessionState.Expired
                        SUSPENDED_ACCOUNT -> {
                            val suspendedErrorResponse = SuspendedAccountResponseObject.fromJson(response.message)
                            SessionState.Suspended(suspendedErrorResponse?.supportPhone, suspendedErrorResponse?.supportEmail)
                        }
                        else -> SessionState.Active
                    }

                    var newState = state.copy(
                        isLoading = false,
                        errorBannerState = ErrorBannerState(
                            errorBannerHelper.getLastUpdate(
                                "events_last_updated"
                            )
                        ),
                        sessionState = sessionState
                    )
                    // Cached events are shown only while the session is still usable
                    if (listInMemory == null ||
                        response.status == ERROR_UNAUTHORIZED_STATUS_CODE ||
                        response.status == SUSPENDED_ACCOUNT) {
                        // Both lists are set to null on purpose, so an expired or suspended
                        // session, or a missing cache, shows no events at all.
                        val upcomingEvents: ArrayList<TmxEventListModel.EventInfo>? = null
                        val pastEvents: ArrayList<TmxEventListModel.EventInfo>? = null
                        newState = newState.copy(
                            upcomingEvents = upcomingEvents,
                            pastEvents = pastEvents
                        )
                    } else {
                        // Rebuilds the model from the cached raw events, so the upcoming and past
                        // split matches the success path. If the model yields no list, both lists
                        // stay null.
                        model.populateEventInfoList(listInMemory)
                        sendEventsToPresenceOrderDelegate(listInMemory)
                        val upcomingEvents = model.eventInfoList?.filter { !it.mIsPastEvent }
                        val pastEvents = model.eventInfoList?.filter { it.mIsPastEvent }
                        newState = newState.copy(
                            upcomingEvents = upcomingEvents,
                            pastEvents = pastEvents
                        )
                    }
                    return newState
                }

                is BaseResult.GenericError -> {
                    // Unlike NetworkError, this case never falls back to the cache. Both lists are
                    // cleared and the session is kept Active.
                    val sessionState = SessionState.Active
                    return state.copy(
                        upcomingEvents = null,
                        pastEvents = null,
                        isLoading = false,
                        errorBannerState = ErrorBannerState(
                            errorBannerHelper.getLastUpdate(
                                "events_last_updated"
                            )
                        ),
                        sessionState = sessionState
                    )
                }

                is BaseResult.SpecificError -> {
                    val sessionState = SessionState.Active
                    return state.copy(
                        upcomingEvents = null,
                        pastEvents = null,
                        isLoading = false,
                        errorBannerState = ErrorBannerState(
                            errorBannerHelper.getLastUpdate(
                                "events_last_updated"
                            )
                        ),
                        sessionState = sessionState
                    )
                }
            }
        }
        // Showing the banner also ends loading. Hiding it keeps the current loading flag and
        // removes the banner state.
        if (intent is Intent.ToggleErrorBanner) {
            return state.copy(
                isLoading = if (intent.shouldShow) {
                    false
                } else {
                    state.isLoading
                },
                errorBannerState = if (intent.shouldShow) {
                    ErrorBannerState(
                        errorBannerHelper.getLastUpdate("events_last_updated")
                    )
                } else {
                    null
                }
            )
        }
        if (intent is Intent.OnAcceptPendingTransfer) {
            // Marks the acceptance as in progress while process calls the accept use case.
            return state.copy(pendingTransferAcceptanceState = ContentState.Loading)
        }
        if (intent is Intent.OnTransferAcceptCompleted) {
            // Any result that is not Success becomes ContentState.Error() with no detail. The
            // specific PendingTransferError is not carried into the state.
            return state.copy(pendingTransferAcceptanceState = if (intent.result is BaseResult.Success) ContentState.Data(intent.result.value) else ContentState.Error())
        }
        if (intent is Intent.OnClickViewPendingTransfer) {
            return state
        }
        if (intent is Intent.OnGetPendingTransferDetailsCompleted) {
            // The cast is guarded by isSuccess. A failed lookup leaves the details null, so
            // nothing is opened.
            return state.copy(pendingTransferDetailsState = if (intent.pendingTransferDetails.isSuccess()) (intent.pendingTransferDetails as BaseResult.Success).value else null)
        }
        if (intent == Intent.ConsumePendingTransferDetailsState) {
            return state.copy(pendingTransferDetailsState = null)
        }
        // Clears the details as well as the acceptance result, so an accepted transfer's details
        // are not shown again.
        if (intent == Intent.ConsumeAcceptTransferState) {
            return state.copy(pendingTransferDetailsState = null, pendingTransferAcceptanceState = null)
        }
        if (intent is Intent.ClientConfigFetched) {
            return state
        }
        return state
    }

    /**
     * The delegate is called only when one is registered and the list is non-null and non-empty,
     * so a failed or empty load never notifies it.
     */
    private fun sendEventsToPresenceOrderDelegate(tmEventList: List<TmxEventListResponseBody.TmEvent>?) {
        TicketsSDKSingleton.orderDelegate?.let { orderDelegate ->
            if (!tmEventList.isNullOrEmpty()) {
                orderDelegate.didUpdateEvents(tmEventList)
            }
        }
    }

    /**
     * The game-day URL is published here rather than in State, so it does not travel with the
     * reduce state copies.
     */
    private val _gameDayObservable = MutableLiveData<String?>()
    val gameDayObservable: LiveData<String?>
        get() = _gameDayObservable
}
