/*
 * Shows a ticket's details screen and completes a Google account binding that returns to it
 * through a VIEW deep link. In onCreate the event comes from the "selected_event" extra; for a
 * deep link it is instead looked up in the cached event list using an id stored in preferences. A
 * GoogleBindingModel backed by a Retrofit service reports the binding result, and an "OK" result
 * opens the wallet save URL. The Compose UI is driven by TicketDetailsViewModel, which receives a
 * SetEventInfo intent and then a LoadTicketDetails intent.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.persistEventId
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Instrumented
internal class TicketDetailsActivity : AppCompatActivity(), TicketsSdkKoinComponent {

    /**
     * Set from the "selected_event" extra in onCreate, then replaced by the cache lookup when the
     * activity is opened by a deep link.
     */
    private var eventInfo: TmxEventListModel.EventInfo? = null
    /**
     * Only assigned on the deep-link path; while it is null, getEventFromCache returns null.
     */
    private var eventIdType: TicketsSDKSingleton.EventIdType? = null
    /**
     * Assigned in onCreate before checkEventInfoBundle and observeGoogleBindingResponse, both of
     * which use it.
     */
    private lateinit var googleBindingModel: GoogleBindingModel

    /**
     * Lazy, so eventInfo is read when the view model is first used inside the coroutine launched
     * in onCreate, after onCreate has already set it.
     */
    private val viewModel by viewModel<TicketDetailsViewModel> {
        parametersOf(eventInfo, this.isNfcSupported())
    }

    /**
     * Built when the activity object is constructed, because this is a property initializer, so
     * the tokens and emails are read at that point.
     */
    val viewModelFactory = getViewModelFactoryV2()

    private var saveToPayUrl: String? = ""
    /**
     * Replaced by the "JUMPTOEVENT_search_string" preference on the deep-link path; it is the id
     * matched against the cache and passed to the wallet URL and to analytics.
     */
    private var eventId: String? = ""

    /**
     * Case-insensitive match of eventId against any of the event's four ids; for example, eventId
     * "abc" matches an event whose mGlobalEventId is "ABC".
     */
    private fun checkEvent(event: TmEvent): Boolean {
        return eventId.equals(event.mHostEventId, ignoreCase = true) ||
                eventId.equals(event.mGlobalEventId, ignoreCase = true) ||
                eventId.equals(event.tapEventId, ignoreCase = true) ||
                eventId.equals(event.mArchticsEventCode, ignoreCase = true)
    }

    /**
     * A VIEW intent carrying data is treated as the return from the binding flow; the branch is
     * chosen by a substring of the URI path, and "success" is tested before "failure".
     */
    private fun checkEventInfoBundle() {
        if (intent?.action.equals(Intent.ACTION_VIEW, ignoreCase = true) &&
            intent?.data != null
        ) {
            getActivity()?.getPreferences(Context.MODE_PRIVATE)?.let { preferences ->
                eventId = preferences.getString("JUMPTOEVENT_search_string", "")
                eventIdType = TicketsSDKSingleton.EventIdType.any
                eventInfo = getEventFromCache()
                val path = intent?.data?.path ?: ""
                when {
                    path.contains("success") -> {
                        // The token query parameter is the server code that the binding model
                        // exchanges; if it is missing, only an error toast is shown.
                        val serverCode = intent.data?.getQueryParameter("token")
                        if (serverCode != null) {
                            // The auth source comes from the cached event's source, so binding
                            // cannot complete when no cached event matched eventId.
                            val authSource = eventInfo?.mSource?.toAuthSource()
                            if (authSource != null) {
                                googleBindingModel.completeGoogleBinding(
                                    authSource,
                                    serverCode
                                )
                            } else {
                                Log.e(
                                    EventTicketsView.TAG,
                                    "Unable to perform Google binding, authSource is null"
                                )
                            }
                        } else {
                            Toast.makeText(this, "Unexpected Error", Toast.LENGTH_SHORT).show()
                        }
                    }
                    path.contains("failure") -> {
                        Toast.makeText(
                            this, "There was an error retrieving google id token", Toast
                                .LENGTH_SHORT
                        ).show()
                    }
                    else -> {
                        Toast.makeText(this, "Unexpected Error", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // Any launch that is not a deep link passes the event from the extra to
            // persistEventId.
            persistEventId(eventInfo)
        }
    }

    /**
     * Returns true at the first host order whose order id, legacy id or display id equals eventId,
     * ignoring case. Returns false when hostOrders is null or empty.
     */
    private fun checkOrders(event: TmEvent): Boolean {
        event.hostOrders?.forEach { order ->
            if (eventId.equals(order.mOrderId, ignoreCase = true) ||
                eventId.equals(order.mLegacyOrderId, ignoreCase = true) ||
                eventId.equals(order.mDisplayOrderId, ignoreCase = true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Returns null when the cached file does not hold a List, when eventIdType is unset, or when
     * no event matches; otherwise the first match becomes an EventInfo.
     */
    private fun getEventFromCache(): TmxEventListModel.EventInfo? {
        @Suppress("UNCHECKED_CAST")
        (TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmEvent>>()
            .getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME) as? List<TmEvent>)?.let { tmEvents ->
            eventIdType?.let { idType ->
                val result = tmEvents.asSequence().find {
                    // The id type chooses the matcher. For example, with "any", an event whose
                    // orders contain a display order id equal to eventId matches even when none of
                    // its event ids do.
                    when (idType) {
                        TicketsSDKSingleton.EventIdType.order -> {
                            checkOrders(it)
                        }
                        TicketsSDKSingleton.EventIdType.event -> {
                            checkEvent(it)
                        }
                        TicketsSDKSingleton.EventIdType.any -> {
                            checkEvent(it) || checkOrders(it)
                        }
                    }
                }
                return result?.let { event ->
                    TmxEventListModel.EventInfo.fromTmEvent(event)
                }
            }
        }
        return null
    }

    /**
     * Session data is built from the host and Archtics access tokens, the member id and both
     * stored emails, with an empty string standing in for any missing id or email. That data
     * configures the Retrofit client behind the binding service, repository and model.
     */
    private fun getViewModelFactoryV2(): GoogleBindingModel.Factory {
        val tokenManager: TokenManager = TokenManager.getInstance()
        val userInfoManager: UserInfoManager = UserInfoManager.getInstance()

        val hostToken: String =
            tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val archticsToken: String =
            tokenManager.getAccessToken(
                TMLoginApi.BackendName.ARCHTICS
            )
        val memberId = userInfoManager.memberId.orEmpty()
        val aamEmail =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: ""
        val archAamEmail =
            userInfoManager.getMemberInfoFromStorage(
                TMLoginApi.BackendName.ARCHTICS
            )?.email ?: ""

        val data = SessionInterceptor.Data(
            hostToken,
            archticsToken,
            memberId,
            aamEmail,
            archAamEmail
        )

        val service = ConfigManager.getInstance().configurationWrapper.getRetrofit(this,
            data).create(GoogleBindingService::class.java)
        val repository = GoogleBindingRepository(
            service
        )
        val model = GoogleBindingModel(repository)
        return GoogleBindingModel.Factory(model)
    }

    /**
     * Only the IdBoundToAnotherAccount specific error is shown to the user; other specific errors,
     * generic errors and network errors show nothing.
     */
    private fun observeGoogleBindingResponse() {
        googleBindingModel.response.observe(this) {
            when (it) {
                is BaseResult.SpecificError -> {
                    when (it.error) {
                        is GoogleAccountBindingError.IdBoundToAnotherAccount -> {
                            Toast.makeText(
                                this,
                                R.string.google_binding_error_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                is BaseResult.GenericError -> {
                    Log.d("OrdersActivity", "add to wallet generic error")
                }

                is BaseResult.NetworkError -> {
                    Log.d("OrdersActivity", "add to wallet generic error")
                }
                is BaseResult.Success -> {
                    // A success value of "OK" (ignoring case) opens the wallet save URL; a null
                    // URL gives no intent, so the toast is shown instead.
                    if ((it.value as String).equals("OK", true)) {
                        saveToAndroidPay(eventId, saveToPayUrl)?.let {
                            startActivity(it)
                        } ?: Toast.makeText(
                            this,
                            "Google Wallet error",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Returns null, without tracking, when there is no URL; otherwise it records the wallet action
     * for a non-null id and builds a VIEW intent for the URL.
     */
    private fun saveToAndroidPay(orderId: String?, saveToAndroidPayUrl: String?): Intent? {
        if (saveToAndroidPayUrl == null) return null
        if (orderId != null) {
            TmxProxyAnalyticsApi.getInstance().trackWallet(orderId)
        }
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(saveToAndroidPayUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts a trace that is closed by exitMethod at the end of onCreate.
        TraceMachine.startTracing("TicketDetailsActivity")
        TraceMachine.enterMethod(null, "TicketDetailsActivity#onCreate", null)
        super.onCreate(savedInstanceState)

        // FLAG_SECURE stops the ticket window from appearing in screenshots or on non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        eventInfo = intent.let {
            // API 33 and later use the typed getParcelableExtra; older versions use the untyped
            // call with a safe cast, so an extra of another type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("selected_event", TmxEventListModel.EventInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("selected_event") as? TmxEventListModel.EventInfo
            }
        }

        val extras = intent.extras

        // Must come before checkEventInfoBundle, because the deep-link success branch calls
        // completeGoogleBinding on this model.
        googleBindingModel = ViewModelProvider(this, viewModelFactory)[GoogleBindingModel::class]

        checkEventInfoBundle()

        // Computed after checkEventInfoBundle so it uses the eventId from preferences when the
        // activity was opened by a deep link.
        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(
            this.applicationContext,
            eventId ?: ""
        )

        observeGoogleBindingResponse()

        // Every missing extra falls back to a default (position 0, false flags, empty ticket
        // string), either here or where it is passed to the view model.
        val position = extras?.getInt("ticket_position", 0)
        val isFilterForSuperBowlOnly =
            extras?.getBoolean("filter_for_superbowl_only", false)
        val mTicketArray = extras?.getString("event_tickets")
        val shouldUseDependentMessage =
            extras?.getBoolean("should_use_dependent_message", false)

        val nfcSupported = this.isNfcSupported()

        // Both intents are sent from one coroutine, so SetEventInfo is handled before
        // LoadTicketDetails starts loading.
        lifecycleScope.launch {
            viewModel.invoke(
                TicketDetailsViewModel.Intent.SetEventInfo(
                    eventInfo,
                    position ?: 0,
                    shouldUseDependentMessage ?: false
                )
            )
            viewModel.invoke(
                TicketDetailsViewModel.Intent.LoadTicketDetails(
                    nfcSupported,
                    isFilterForSuperBowlOnly ?: false,
                    mTicketArray ?: ""
                )
            )
        }

        setContent {
            TicketsSDKTheme {
                // The scaffold's callback closes the activity.
                TicketDetailsScaffold {
                    finish()
                }
            }
        }
        TraceMachine.exitMethod()
    }

    /**
     * Tells the monitoring agent that this activity started, so it can track whether the app is in
     * the foreground; onStop reports the matching stop.
     */
    override fun onStart() {
        super.onStart()
        //NewRelic
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        //NewRelic
        ApplicationStateMonitor.getInstance().activityStopped()
    }

}
