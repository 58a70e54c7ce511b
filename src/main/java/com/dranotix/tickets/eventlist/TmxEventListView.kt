/*
 * Shows one tab of the events screen as a fragment. onViewCreated builds the list adapter, pull to
 * refresh and the account switcher, then collects the shared EventsViewModel's uiState while the
 * view is at least STARTED. Derived flows of that one state drive the list contents, the refresh
 * spinner and two further handlers, the last of them only on the upcoming page. Taps come back
 * through listListener and open the calendar, an external-event sheet or the orders screen, whose
 * return goes through eventTicketsLauncher. The screen type must be in the arguments before
 * onCreate runs, because onViewCreated and setupAccountSwitcher both branch on it.
 */
package com.dranotix.tickets.eventlist

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsListBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountViewModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.util.DateUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

/**
 * One page of the events screen (upcoming or past): the events list with its hero card, error and
 * no-events cards, pull to refresh, the account switcher, the session-expired alert and the
 * suspended-account dialog. The page shares the activity's EventsViewModel with its sibling.
 */
class TmxEventListView : Fragment(), TicketsSdkKoinComponent {

    /** Receives the taps on an event (isInfoButton: the card's secondary action). */
    interface OnListFragmentInteractionListener {
        /**
         * The only implementation here, listListener, sends true to addToCalendar and false to
         * openEvent.
         */
        fun onListFragmentInteraction(item: TmxEventListModel.EventInfo, isInfoButton: Boolean)
    }

    /**
     * Set once in onCreate from the arguments; being lateinit, reading it before onCreate throws.
     */
    lateinit var screenType: EventsScreenType
        private set

    /**
     * Resolved lazily on first use, which here is the uiState collection in onViewCreated or a
     * refresh, both after the fragment is attached, as requireActivity needs.
     */
    val viewModel: EventsViewModel by lazy(
        TmxEventListViewActivityEventsViewModel(this, null, TmxEventListViewRequireActivity(this), null, null)
    )
    /**
     * Scoped to this fragment, unlike viewModel, so each page keeps its own dialog state.
     */
    internal val suspendedAccountViewModel: SuspendedAccountViewModel by viewModels()
    private val accountSwitchPresenter: AccountSwitchPresenter by lazy(TmxEventListViewAccountSwitchPresenterProvider(this, null, null))

    /**
     * Rebuilt in each onViewCreated; the collectors only touch it after that assignment.
     */
    lateinit var adapter: TmxEventListAdapter
    /**
     * Non-null only between onCreateView and onDestroyView, so code that may run later (openEvent,
     * showSuspendedAccountDialog) goes through ?. and then does nothing.
     */
    private var binding: TicketsFragmentEventsListBinding? = null

    /**
     * Resolved on every read, so it needs the fragment attached to a context.
     */
    val error: String get() = getString(R.string.tickets_tmx_error_view_generic_error)

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; the returned result itself is not read, the handler just
     * runs in the fragment's lifecycleScope.
     */
    private val eventTicketsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch { TmxEventListViewEventTicketsActivityResult(this@TmxEventListView).invoke(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument makes the unchecked cast throw, so the fragment must be made through
        // newInstance.
        screenType = requireArguments().getSerializable(ARG_SCREEN_TYPE) as EventsScreenType
    }

    /**
     * Not attached to the container because the fragment manager adds the root itself; the binding
     * is kept until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TicketsFragmentEventsListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy lets the collectors below use the binding without null checks.
        val binding = binding ?: return
        // The adapter starts empty; its refresh callback lets the adapter trigger the same load as
        // a pull.
        adapter = TmxEventListAdapter(emptyList(), listListener, { refreshEventList() }, requireContext())
        binding.ticketsRvEventList.layoutManager = LinearLayoutManager(requireContext())
        binding.ticketsRvEventList.adapter = adapter
        binding.ticketsSwEventList.setOnRefreshListener { refreshEventList() }
        setupAccountSwitcher(binding)

        // One shared upstream with replay 1 feeds all collectors below, so uiState is collected
        // once, and each collector restarted at STARTED gets the latest state at once;
        // WhileSubscribed stops the upstream when they are all cancelled, and the scope ends with
        // the view.
        val state = viewModel.uiState.shareIn(viewLifecycleOwner.lifecycleScope, SharingStarted.WhileSubscribed(), 1)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; each return to STARTED
            // relaunches every collector below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // distinctUntilChanged skips an equal list, so a repeated state does not
                    // redraw the adapter.
                    TmxEventListViewOnViewCreatedMapState1(state, this@TmxEventListView).distinctUntilChanged().collect { events ->
                        // A null list (an expired or suspended session, or nothing cached) clears the list.
                        when {
                            events == null -> adapter.swapList(emptyList())
                            // An empty but non-null list shows the page's own no-events card,
                            // chosen by screenType, instead of an empty list.
                            events.isEmpty() -> adapter.setNoEventsState(screenType)
                            else -> adapter.swapList(events)
                        }
                    }
                }
                launch {
                    // The spinner follows the state's loading flag, whether the load began with a
                    // pull or with refreshEventList.
                    TmxEventListViewOnViewCreatedMapState2(state).distinctUntilChanged().collect { loading ->
                        binding.ticketsSwEventList.isRefreshing = loading
                    }
                }
                launch {
                    TmxEventListViewOnViewCreatedMapState3(state).distinctUntilChanged()
                        .collect(TmxEventListViewOnViewCreated6(this@TmxEventListView))
                }
                // Only the upcoming page registers this collector; the past page ignores that part
                // of the state.
                if (screenType == EventsScreenType.UPCOMING) {
                    launch {
                        TmxEventListViewOnViewCreatedMapState4(state).distinctUntilChanged()
                            .collect(TmxEventListViewOnViewCreated8(this@TmxEventListView))
                    }
                }
            }
        }
        // Only the upcoming page starts a load, and it does so on every view creation, for example
        // on return from the back stack; the past page shows what the shared view model holds.
        if (screenType == EventsScreenType.UPCOMING) refreshEventList()
    }

    /**
     * A null related-account list counts as zero. The switcher shows only on the upcoming page
     * when the presenter reports a link or there are at least two related accounts; one related
     * account and no link hides it.
     */
    private fun setupAccountSwitcher(binding: TicketsFragmentEventsListBinding) {
        val related = UserInfoManager.getInstance().relatedAccounts?.size ?: 0
        if (screenType == EventsScreenType.UPCOMING && (accountSwitchPresenter.isLinked() || related > 1)) {
            accountSwitchPresenter.takeView(requireContext(), binding.ticketsWidgetSwitcher, binding.ticketsSwEventList)
        } else {
            accountSwitchPresenter.hideView(binding.ticketsWidgetSwitcher, binding.ticketsSwEventList)
        }
    }

    fun refreshEventList() {
        // Loading and the new list come back through the uiState collectors, not through a return
        // value.
        viewModel.invoke(EventsViewModel.Intent.GetEventList)
    }

    /**
     * Third-party events open the external-event sheet; the others open the event's orders screen.
     * The hero card's info button (add to calendar) opens the calendar's new-event screen.
     */
    private val listListener = object : OnListFragmentInteractionListener {
        override fun onListFragmentInteraction(item: TmxEventListModel.EventInfo, isInfoButton: Boolean) =
            if (isInfoButton) addToCalendar(item) else openEvent(item)
    }

    /**
     * ACTION_INSERT on the calendar provider's events URI opens a prefilled new-event form in the
     * calendar app; nothing is written to the calendar from here.
     */
    private fun addToCalendar(item: TmxEventListModel.EventInfo) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, item.mEventName)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, item.mEventVenue)
        // The begin time is added only when the event date parses; otherwise the form opens
        // without a start.
        DateUtil.getEventStartDate(item.mEventDate)?.let {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.toInstant().toEpochMilli())
        }
        // runCatching swallows the ActivityNotFoundException thrown when no calendar app handles
        // the intent, so the tap then does nothing.
        runCatching { startActivity(intent) }
    }

    private fun openEvent(item: TmxEventListModel.EventInfo) {
        // An external link takes priority, so such events never reach OrdersActivity; with the
        // view gone nothing happens.
        if (item.externalLink != null) {
            binding?.inviteToast?.setContent { TmxEventListViewLaunchExternalEventBottomSheetComposeView(item) }
            return
        }
        // Launched through eventTicketsLauncher so that returning from the orders screen runs the
        // result handler.
        eventTicketsLauncher.launch(OrdersActivity.newInstance(requireContext(), item))
    }

    /**
     * Replaces the dialog slot's content; isDialogShown is read on each composition, so the dialog
     * shows only while the view model says so, and nothing happens once the view is destroyed.
     */
    fun showSuspendedAccountDialog(phone: String?, email: String?) {
        binding?.suspendedAccountDlg?.setContent {
            if (suspendedAccountViewModel.isDialogShown()) {
                TmxEventListViewShowSuspendedAccountDialog1(phone, email, this)
            }
        }
    }

    override fun onDestroyView() {
        // Collapses the switcher before the binding goes, since takeView handed the presenter the
        // binding's views.
        accountSwitchPresenter.collapse()
        // Dropping the binding lets the view hierarchy be collected while the fragment stays on
        // the back stack.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SCREEN_TYPE = "events_screen_type"

        /**
         * The only way the screen type reaches onCreate; a fragment built otherwise throws there.
         */
        fun newInstance(screenType: EventsScreenType): TmxEventListView =
            TmxEventListView().apply { arguments = bundleOf(ARG_SCREEN_TYPE to screenType) }
    }
}
