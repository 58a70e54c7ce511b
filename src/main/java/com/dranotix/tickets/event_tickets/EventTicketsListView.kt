/*
 * The "My tickets" page of the event tickets screen. It shares the activity's view models: once
 * per selected event it fetches the event's tickets and hands the event to the add-ons tab, then
 * pages through the fetched tickets (one TmxSingleTicketView each) under the save-to-phone banner.
 * A closed web page (transfer, sell, upgrade) refreshes the tickets.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.AppTransactionJSInterfaceFlow
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Every view is built in code in onCreateView and held in a lateinit field, so loadData,
 * observeErrors, loadTicketDetails, displayAddToPhoneBanner and refreshTicketsView may only run
 * while the view exists, as they do from the view-lifecycle collectors below.
 */
class EventTicketsListView : Fragment(), TicketsSdkKoinComponent {

    /**
     * Built on first read by the resolver, which gets this fragment and an activity owner
     * producer; later reads return the same instance.
     */
    val viewModel: EventTicketsViewModel by lazy(
        EventTicketsListViewEventTicketsResolver(this, null, EventTicketsListViewActivityOwnerProducer(this), null, null)
    )
    val eventTicketsAddOnsViewModel: EventTicketsAddOnsViewModel by lazy(
        EventTicketsListViewAddOnsResolver(this, null, EventTicketsListViewActivityParametersProducer(this), null, null)
    )

    /**
     * Read once per resume: when it is set, the next onResume clears it, shows the upgrades
     * message and fetches the tickets again.
     */
    var showUpgradesMessage = false

    private lateinit var bannerContainer: LinearLayout
    private lateinit var ticketsPager: ViewPager2
    /**
     * The sorted list the pager adapter reads; it is replaced only in loadTicketDetails, together
     * with a new adapter, so the page count always matches the list.
     */
    private var tickets: List<EventTicket> = emptyList()
    private lateinit var progressBar: ProgressBar
    private lateinit var messageView: TextView
    /**
     * Made on the first call of displayAddToPhoneBanner and reused after that, so repeated calls
     * do not stack banners in bannerContainer.
     */
    private var addToPhoneBanner: AddToPhoneBanner? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        bannerContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        progressBar = ProgressBar(context)
        messageView = TextView(context).apply { visibility = View.GONE }
        // Height 0 with weight 1 gives the pager whatever height the banner, spinner and message
        // leave free.
        ticketsPager = ViewPager2(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bannerContainer)
            addView(progressBar)
            addView(messageView)
            addView(ticketsPager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector runs in the view lifecycle scope, so it stops when the view is destroyed
        // and never touches views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveEventInfoMapFlow(viewModel.uiState).collect(ObserveEventInfoCollector(this@EventTicketsListView))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged drops repeated equal values, so the fetch collector runs only
            // when the mapped value changes, not on every uiState emission.
            FetchTicketsMapFlow(viewModel.uiState).distinctUntilChanged().collect(FetchTicketsCollector(this@EventTicketsListView))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveTicketsMapNotNullFlow(viewModel.uiState).collect(ObserveTicketsCollector(this@EventTicketsListView))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.transactionEventState.collect(ObserveUpgradeCollector(this@EventTicketsListView))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            WebViewStateFlow.webViewState.collect { EventTicketsListViewWebViewState(this@EventTicketsListView)(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the message is launched, so a later resume does not show it
        // again.
        if (showUpgradesMessage) {
            showUpgradesMessage = false
            viewLifecycleOwner.lifecycleScope.launch { EventTicketsListViewShowUpgradesMessage()(this) }
            refreshTicketsView()
        }
    }

    /**
     * This only prepares the screen (title, spinner, no error); the fetch itself goes through the
     * view model.
     */
    fun loadData(eventInfo: TmxEventListModel.EventInfo) {
        activity?.title = eventInfo.mEventName
        progressBar.visibility = View.VISIBLE
        messageView.visibility = View.GONE
    }

    fun setEventTicketsAddOnsDataResult(eventInfo: TmxEventListModel.EventInfo) {
        eventTicketsAddOnsViewModel(
            EventTicketsAddOnsViewModel.Intent.SetData(eventInfo.toAddOnsEventInfo(), LocaleHelper.getLocaleForWeb(requireContext()))
        )
    }

    fun observeErrors() {
        progressBar.visibility = View.GONE
        messageView.visibility = View.VISIBLE
        messageView.text = getString(R.string.tickets_tmx_error_view_offline_error_single_line)
    }

    /**
     * Only tickets and ticketToSelect are used here. The sorted list is written to TICKETS_FILE
     * before the pager is built, because TmxSingleTicketView passes its position to
     * TmxTicketAccessPagerView, which indexes the list read back from that file.
     */
    fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<EventTicket>?,
        resealableTickets: List<EventTicket>,
        transferableTickets: List<EventTicket>,
        ticketToSelect: EventTicket?,
        didDeviceBindingFailDueToTooManyBindings: Boolean
    ) {
        progressBar.visibility = View.GONE
        // A null list becomes empty, which leaves the pager with no pages.
        this.tickets = tickets.orEmpty().sort()
        PresenceSdkFileUtils.storeTicketList(this.tickets, TmxSingleTicketView.TICKETS_FILE)
        ticketsPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = this@EventTicketsListView.tickets.size
            override fun createFragment(position: Int) =
                TmxSingleTicketView.newInstance(position, this@EventTicketsListView.tickets[position])
        }
        // indexOf uses equals and gives -1 when the ticket is not in the list; coerceAtLeast turns
        // that into 0, the first page. The jump has no animation.
        ticketToSelect?.let { ticketsPager.setCurrentItem(this.tickets.indexOf(it).coerceAtLeast(0), false) }
    }

    fun displayAddToPhoneBanner(message: String, tickets: List<EventTicket>?) {
        // When no ticket carries an Android wallet token, nothing is created or shown.
        if (tickets.orEmpty().any { it.delivery?.androidWalletJwt != null }) {
            val banner = addToPhoneBanner ?: AddToPhoneBanner(bannerContainer).also { addToPhoneBanner = it }
            banner.display(message, true)
        }
    }

    /**
     * Shows the spinner and sends a FetchTickets intent with the device's NFC support; the result
     * comes back through the uiState collectors.
     */
    fun refreshTicketsView() {
        progressBar.visibility = View.VISIBLE
        viewModel(EventTicketsViewModel.Intent.FetchTickets(requireContext().isNfcSupported()))
    }

    companion object {
        const val TAG = "EventTicketsListView"
    }
}

