/*
 * Hosts the ticket screen for one event, which arrives from three kinds of launch intent: a wallet
 * deep link, a jump-to-event request carrying an id, or a parcelled event. The event is looked up
 * in the cached event list first, and otherwise fetched from the network with limited, delayed
 * retries. Once found, it is handed to EventTicketsViewModel as SelectEvent. A separate path
 * finishes Google account binding and opens the wallet save URL, and a package-added receiver
 * reopens that URL after the package named by GOOGLE_PAY_INSTALLED_PACKAGE is installed. onCreate
 * must create googleBindingModel before it reads the intent, because the deep-link branch uses the
 * model at once.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.retrofit.SessionInterceptor.Data
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.EventIdType
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.persistEventId
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * Acts as the network listener for event-list requests, so onResponse and onError are the
 * callbacks for every fetchEvents call.
 */
class EventTicketsView : TmxBaseActivity(), TmxSingleTicketView.AndroidPayCallback,
    TmxNetworkRequestListener, TicketsSdkKoinComponent {

    private val binding: TicketsActivityEventTicketsBinding by lazy {
        TicketsActivityEventTicketsBinding.inflate(layoutInflater)
    }
    override val toolbar: MaterialToolbar by lazy { binding.ticketsTbEventTickets }
    /**
     * Assigned first in onCreate, because checkEventInfoBundle and observeGoogleBindingResponse
     * both read it right after.
     */
    private lateinit var googleBindingModel: GoogleBindingModel
    /**
     * Set only in onSaveToPhoneTapped so that gPayReceiver can reuse the ticket's event id after
     * the package install.
     */
    private var eventTicket: EventTicket? = null
    /**
     * Set either from the tapped ticket or from googleBindingModel.getAndroidWalletUrl; it is read
     * by the receiver and by the binding-success handler.
     */
    private var saveToPayUrl: String? = null

    private val eventTicketsViewModel: EventTicketsViewModel by viewModel()
    private val eventListRepo: TmxEventListRepoImpl by inject()
    /**
     * Runs the delayed retries on the main thread; onDestroy clears it so that no fetch fires
     * after the screen is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts event-list requests, and fetchEvents raises it after each call. onResponse and
     * onError compare it with the retry limits, and it also sets the retry delay.
     */
    private var mNumOfEventListInquiry = 0

    private var eventInfo: EventInfo? = null

    /**
     * The id being searched for. checkEvent and checkOrders match it, ignoring case, against event
     * ids and order ids.
     */
    private var eventId: String? = null
    /**
     * Selects which ids are matched. When it is null, neither getEventFromCache nor handleResponse
     * can find an event.
     */
    private var eventIdType: EventIdType? = null

    private val gPayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Ignores broadcasts that lack an action or data, since both are needed for the
            // package comparison below.
            if (intent == null || intent.action == null || intent.data == null) {
                return
            }
            val action = intent.action
            // Intent data for a package broadcast has the form "package:<name>", which is why the
            // constant includes the scheme prefix.
            if (Intent.ACTION_PACKAGE_ADDED == action
                && GOOGLE_PAY_INSTALLED_PACKAGE == intent.data.toString()) {
                // Only a URL saved earlier can be reopened; with no saved URL the user sees an
                // error toast instead.
                if (!saveToPayUrl.isNullOrEmpty()) {
                    val saveitent = saveToAndroidPay(eventTicket?.eventId, saveToPayUrl)
                    saveitent?.let {
                        this@EventTicketsView.startActivity(it)
                    }
                } else {
                    Toast.makeText(context, "Google Wallet error", Toast.LENGTH_SHORT)
                            .show()
                }
            }
        }
    }

    /**
     * Listens for any added package that uses the package data scheme. onReceive filters for the
     * one package of interest, and onDestroy unregisters the receiver.
     */
    private fun registerGpayReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
        }
        registerReceiver(gPayReceiver, intentFilter)
    }

    /**
     * Launches the wallet intent after a successful binding. A cancelled result starts a fresh
     * event-list request, and any other result does nothing.
     */
    private val startForResultBinding =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The event list is only reloaded when the wallet screen was cancelled
            if (it.resultCode == Activity.RESULT_CANCELED) {
                fetchEvents()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        googleBindingModel = ViewModelProvider(
            this,
            getViewModelFactory()
        )[GoogleBindingModel::class.java]
        registerGpayReceiver()

        // Must run before setupView, because setupView reads the eventInfo that this step fills
        // in.
        checkEventInfoBundle()
        observeGoogleBindingResponse()
        setupView()

        binding.root.handleEdgeToEdge(binding.ticketsTbEventTickets)
    }

    /**
     * Shows a two-tab pager (my tickets and add-ons) when upsell is enabled and the event's
     * disableAddOns is exactly false, or when the event's source maps to ARCHTICS. Otherwise it
     * adds a single EventTicketsListView to the fragment container. If eventInfo is still null
     * here, both conditions are false and the single list is used.
     */
    private fun setupView() {
        val isUpsellEnabled = ConfigManager.getInstance().upsellAddOnsEnabled
        val shouldDisableAddOns = eventInfo?.disableAddOns ?: null
        val isArchticsEvent = eventInfo?.mSource?.toBackendName() == TMLoginApi.BackendName.ARCHTICS

        if ((isUpsellEnabled && shouldDisableAddOns == false) || isArchticsEvent) {
            binding.ticketsFragmentContainerView.visibility = View.GONE
            val adapter = EventTicketsPagerAdapter(supportFragmentManager, lifecycle)

            // Swiping is turned off, so pages change only through the tabs that TabLayoutMediator
            // links to the pager.
            binding.ticketsListPager.isUserInputEnabled = false
            binding.ticketsListPager.adapter = adapter

            binding.ticketsListTabLayout.visibility = View.VISIBLE

            binding.ticketsListTabLayout.setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())

            // Position 0 gets the my-tickets label, and every other position gets the add-ons
            // label.
            TabLayoutMediator(binding.ticketsListTabLayout, binding.ticketsListPager) { tab, position ->
                tab.text = if (position == 0) getString(R.string.upsell_my_tickets)
                else getString(R.string.upsell_add_ons)
            }.attach()
        } else {
            binding.ticketsListTabLayout.visibility = View.GONE

            if (supportFragmentManager.findFragmentById(binding.ticketsFragmentContainerView.id) == null) {
                supportFragmentManager.beginTransaction().apply {
                    add(binding.ticketsFragmentContainerView.id, EventTicketsListView())
                }.commit()
            }
        }
    }

    /**
     * Reads the launch intent. A VIEW action (case-insensitive) is a wallet binding callback,
     * VIEW_EVENT carries an id to search for, and anything else is expected to carry a parcelled
     * "selected_event". Any eventInfo found here is sent to the view model as SelectEvent at the
     * end.
     */
    private fun checkEventInfoBundle() {
        intent?.let { thisIntent ->
            when {
                thisIntent.action != null && thisIntent.action.equals(Intent.ACTION_VIEW, true) -> {
                    // Starts watching for ticket ids only in the deep-link case, which is the case
                    // where a wallet URL is needed after binding.
                    observeTicketId()
                    val data: Uri? = thisIntent.data
                    data?.let {
                        val path = it.path
                        if (!path.isNullOrEmpty()) {
                            // A path containing "success" with a token query parameter completes
                            // the binding; a "success" path without a token does nothing.
                            if (path.contains("success")) {
                                data.getQueryParameter("token")?.let { googleToken ->
                                    startGoogleBinding(googleToken)
                                }
                            } else if (path.contains("failure")) {
                                Toast.makeText(this, "There was an error retrieving google id token", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, "Unexpected Error", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, "Unexpected Error", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                thisIntent.action != null && thisIntent.action.equals("android.intent.action.VIEW_EVENT", true) -> {
                    eventId = intent.getStringExtra("JUMPTOEVENT_search_string")
                    // A blank type string becomes null, which leaves eventIdType null, so the
                    // cache lookup and every network response find nothing until NOT_FOUND is
                    // reported.
                    val eventIdTypeString = intent.getStringExtra("JUMPTOEVENT_id_type")?.takeIf { it.isNotBlank() }

                    // Enum valueOf throws IllegalArgumentException for any name that is not an
                    // exact EventIdType constant.
                    eventIdType = eventIdTypeString?.let { EventIdType.valueOf(it) }

                    // An empty or blank id ends the jump at once with EMPTY_ID, and nothing is
                    // fetched.
                    if (eventId.isNullOrBlank()) {
                        JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(
                                JumpToOrderOrEventResultType.EMPTY_ID,
                                "Event/Order id is empty"
                            )
                        )
                    } else {
                        // Only a cache miss triggers the network request. Its result arrives in
                        // onResponse or onError.
                        eventInfo = getEventFromCache()
                        if (eventInfo == null) {
                            fetchEvents()
                        }
                    }
                }

                else -> {
                    intent.extras?.let {
                        eventInfo = when {
                            // From Android 13 on, the type-checked getParcelable overload is used;
                            // older versions use the deprecated form with a safe cast.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                                it.getParcelable("selected_event", EventInfo::class.java)
                            else -> @Suppress("DEPRECATION") (it.getParcelable("selected_event") as? EventInfo)
                        }
                        persistEventId(eventInfo)
                    }
                }
            }
        }

        eventInfo?.let { eventInfo ->
            eventTicketsViewModel(
                EventTicketsViewModel.Intent.SelectEvent(eventInfo)
            )
        }
    }

    /**
     * Restores eventId from preferences and sets the type to any, because a deep-link launch
     * carries no id. The cached event's source then gives the auth source for completing the
     * binding.
     */
    private fun startGoogleBinding(googleToken: String) {
        getEventId()
        val authSource = getEventFromCache()?.mSource?.toAuthSource()
        if (authSource != null) {
            googleBindingModel.completeGoogleBinding(authSource, googleToken)
        } else {
            Log.e(
                TAG,
                "Unable to perform Google binding, authSource is null"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(gPayReceiver)
        // Asks the view model to delete its temporary files once the screen is destroyed.
        eventTicketsViewModel(EventTicketsViewModel.Intent.DeleteTempFiles)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Retries after each error while the counter is 3 or less. Once a fourth request has failed
     * (counter 4), it reports NETWORK_ERROR to JumpToOrderEventDelegate and closes the screen.
     */
    override fun onError(statusCode: Int, error: String?) {
        if (mNumOfEventListInquiry > MAX_NUMBER_OF_RETRYS) {
            val errorMsg =
                "There is a failure due to an error response from the server in event info inquiry for JTO scenario."
            Log.e(
                TAG,
                errorMsg
            )
            JumpToOrderEventDelegate.handler.sendResponseMessage(
                JumpToOrderOrEventResult(
                    JumpToOrderOrEventResultType.NETWORK_ERROR,
                    errorMsg
                )
            )
            finish()
        } else {
            retryLoadEventList()
        }
    }

    /**
     * The delay is (3 - counter) × 5 seconds. After the first request (counter 1) the retry waits
     * 10 s, after the second 5 s, and after the third it runs at once.
     */
    private fun retryLoadEventList() {
        handler.postDelayed(
            { fetchEvents() },
            TimeUnit.SECONDS.toMillis((MAX_NUMBER_OF_SUCCESS_RETRYS - mNumOfEventListInquiry).toLong()) * 5
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reads the serialized event list from local storage and returns the first event matching
     * eventId under the current eventIdType. It returns null when eventIdType is null, when there
     * is no cached list, or when nothing matches.
     */
    private fun getEventFromCache(): EventInfo? {
        val storage = TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmEvent>>()
        val obj = storage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

        return eventIdType?.let { eventIdType ->
            obj?.find {
                when (eventIdType) {
                    EventIdType.event -> checkEvent(it)
                    EventIdType.order -> checkOrders(it)
                    EventIdType.any -> checkEvent(it) || checkOrders(it)
                }
            }?.let { EventInfo.fromTmEvent(it) }
        }
    }

    /**
     * Matches the id, ignoring case, against any of four event identifiers.
     */
    private fun checkEvent(eventItem: TmEvent): Boolean {
        return (eventItem.mHostEventId.equals(eventId, true) ||
                eventItem.mGlobalEventId.equals(eventId, true) ||
                eventItem.tapEventId.equals(eventId, true) ||
                eventItem.mArchticsEventCode.equals(eventId, true))
    }

    /**
     * Returns true at the first order whose order id, legacy id or display id equals eventId,
     * ignoring case. A null or empty order list gives false.
     */
    private fun checkOrders(eventItem: TmEvent): Boolean {
        eventItem.hostOrders?.let {
            if (it.isEmpty()) return false
            it.forEach { order ->
                if (order.mOrderId.equals(eventId, true) ||
                        order.mLegacyOrderId.equals(eventId, true) ||
                        order.mDisplayOrderId.equals(eventId, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads the id from private preferences under the same key that VIEW_EVENT intents use as an
     * extra. It defaults to empty when absent and always searches both events and orders.
     */
    private fun getEventId() {
        (this.getActivity())?.getPreferences(MODE_PRIVATE)?.run {
            eventId = getString("JUMPTOEVENT_search_string", "")
            eventIdType = EventIdType.any
        }
    }

    /**
     * A null response leaves the previous eventInfo in place. A response with no matching event is
     * retried with the same schedule as errors until the counter exceeds 3, and then NOT_FOUND is
     * reported and the screen closes.
     */
    override fun onResponse(response: String?) {
        response?.let {
            eventInfo = handleResponse(it)
        }

        val eventInfoToPass = eventInfo

        if (eventInfoToPass != null) {
            loadData()
        } else {
            if (mNumOfEventListInquiry > MAX_NUMBER_OF_SUCCESS_RETRYS) {
                val errorMsg = "Could not find event / order."
                Log.e(
                    TAG,
                    errorMsg
                )
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        JumpToOrderOrEventResultType.NOT_FOUND,
                        errorMsg
                    )
                )
                finish()
            } else {
                retryLoadEventList()
            }
        }
    }

    /**
     * Copies the property into a local so that the null check smart-casts before SelectEvent is
     * sent.
     */
    private fun loadData() {
        val eventInfo = eventInfo

        if (eventInfo != null) {
            eventTicketsViewModel(
                EventTicketsViewModel.Intent.SelectEvent(eventInfo)
            )
        }
    }

    /**
     * The counter is raised on every call, including the retries after a wallet cancel or a
     * binding error, so those calls also use up the retry budget.
     */
    private fun fetchEvents() {
        eventListRepo.getEventList(this)
        mNumOfEventListInquiry++
    }

    /**
     * Parses the event-list JSON and applies the same matching rules as getEventFromCache. It
     * returns null if parsing fails, if eventIdType is null, or if nothing matches.
     */
    private fun handleResponse(
        responseJson: String
    ): EventInfo? {
        TmxEventListResponseBody.fromJson(responseJson)?.let {
            eventIdType?.let { eventIdType ->
                return it.events.find { eventItem ->
                    when (eventIdType) {
                        EventIdType.event -> checkEvent(eventItem)
                        EventIdType.order -> checkOrders(eventItem)
                        EventIdType.any -> checkEvent(eventItem) || checkOrders(eventItem)
                    }
                }?.let { eventItem -> EventInfo.fromTmEvent(eventItem) }
            }
        }
        return null
    }

    /**
     * Returns null only when url is null. A wallet tracking event is recorded only when eventId is
     * also present, and the URL becomes the data of a plain VIEW intent.
     */
    private fun saveToAndroidPay(eventId: String?, url: String?): Intent? {
        return url?.let {
            eventId?.let {
                TmxProxyAnalyticsApi.getInstance().trackWallet(it) }
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
        }
    }

    /**
     * Collects host and ARCHTICS access tokens, the member id and stored emails for the session
     * interceptor; a missing email becomes an empty string.
     */
    private fun getSessionData(): Data {
        val tokenManager = TokenManager.getInstance()
        val userInfoManager = UserInfoManager.getInstance()

        return Data(
            hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
            memberId = userInfoManager.getMemberId().orEmpty(),
            hostEmail = userInfoManager.getMemberInfoFromStorage(
                TMLoginApi.BackendName.HOST
            )?.email.orEmpty(),
            archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
            archticsEmail = userInfoManager.getMemberInfoFromStorage(
                TMLoginApi.BackendName.ARCHTICS
            )?.email.orEmpty()
        )
    }

    /**
     * Builds the retrofit service, repository and model eagerly. ViewModelProvider asks a factory
     * to create a model only when none is already stored for this screen.
     */
    private fun getViewModelFactory() : GoogleBindingModel.Factory{
        val sessionData = getSessionData()
        val retrofit =
            ConfigManager.getInstance().configurationWrapper.getRetrofit(this, sessionData)
        val service = retrofit.create(GoogleBindingService::class.java)
        val repo = GoogleBindingRepository(service)
        val model = GoogleBindingModel(repo)

        return GoogleBindingModel.Factory(
            model
        )
    }

    /**
     * A success whose value equals "OK" (ignoring case) opens the wallet URL through
     * startForResultBinding, and other success values are ignored. Every error result reloads the
     * event from cache or network so the ticket screen still fills. An id bound to another account
     * also shows a specific message.
     */
    private fun observeGoogleBindingResponse() {
        googleBindingModel.response.observe(this) { result ->
            when (result) {
                is BaseResult.Success -> {
                    if (result.value.equals("OK", true)) {
                        val saveitent = saveToAndroidPay(eventId, saveToPayUrl)
                        saveitent?.let {
                            startForResultBinding.launch(it)
                        } ?: Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT).show()
                    }
                }

                is BaseResult.GenericError,
                is BaseResult.NetworkError -> {
                    eventInfo = getEventFromCache()
                    if (eventInfo != null) loadData() else fetchEvents()
                }

                is BaseResult.SpecificError -> {
                    eventInfo = getEventFromCache()
                    if (eventInfo != null) loadData() else fetchEvents()
                    if (result.error is GoogleAccountBindingError.IdBoundToAnotherAccount) {
                        Toast.makeText(
                            this, R.string.google_binding_error_message, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        }
    }

    /**
     * Stores the URL that the binding model builds for the ticket, ready for the success handler
     * in observeGoogleBindingResponse.
     */
    private fun getAndroidWalletJwt(ticketId: String) {
        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(
            applicationContext,
            ticketId
        )
    }

    /**
     * On each ticket id emitted, restores the saved search id first and then prepares that
     * ticket's wallet URL.
     */
    private fun observeTicketId() {
        TicketGoogleBinding.handler.ticketId.observe(this) {
            getEventId()
            getAndroidWalletJwt(it)
        }
    }

    /**
     * Keeps the ticket and URL so gPayReceiver can reopen the URL if the package is installed
     * after this tap.
     */
    override fun onSaveToPhoneTapped(eventTicket: EventTicket, url : String) {
        this.eventTicket = eventTicket
        saveToPayUrl = url
        val saveitent = saveToAndroidPay(eventTicket.eventId, url)
        saveitent?.let {
            startActivity(it)
        } ?: Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val GOOGLE_PAY_INSTALLED_PACKAGE = "package:com.google.android.apps.nbu.paisa.user"
        val TAG: String = this::class.java.name

        const val REQUEST_VIEW_BARCODES: Int = 2001

        /**
         * Limits error retries in onError, while MAX_NUMBER_OF_SUCCESS_RETRYS limits no-match
         * retries in onResponse and also sets the base of the retry delay.
         */
        const val MAX_NUMBER_OF_RETRYS = 3
        const val MAX_NUMBER_OF_SUCCESS_RETRYS = 3
    }
}
