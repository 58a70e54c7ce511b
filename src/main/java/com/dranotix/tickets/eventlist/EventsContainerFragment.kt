/*
 * Hosts the events screen and switches it between a sign-in prompt and the tabbed event pages.
 * onViewCreated registers the sign-out menu item and the child fragment results. It then either
 * shows events at once, for a member handed in through newInstance, or loads the member first. The
 * login activity's OK result and the error screen's retry take that same loading path. The binding
 * exists only between onCreateView and onDestroyView, so every UI step returns early without it.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastViewModel
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseFragment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * The events screen: Upcoming and Past pages (TmxEventListView) under tabs once a member is
 * signed in, a sign-in prompt before that. Sign-in goes through the sign-in SDK's login screen;
 * its result loads the member's details and shows the events, after the terms of use when the
 * member has terms to accept (declining them signs out). Tickets sent to the member and not
 * yet accepted show as a banner above the tabs, with their list and details over the screen.
 */
class EventsContainerFragment : Fragment(), TicketsSdkKoinComponent {

    /**
     * Set in onCreateView and cleared in onDestroyView. The show methods bail out when it is null,
     * for example when a coroutine finishes after the view is gone.
     */
    private var binding: TicketsFragmentEventsBinding? = null
    /**
     * Set by newInstance(memberInfo) or by loadUserDetails; a null value leads to the sign-in
     * prompt.
     */
    private var memberInfo: TMMemberInfo? = null

    /** The events pages' shared view model (the activity's). */
    private val eventsViewModel: EventsViewModel by lazy(
        TmxEventListViewActivityEventsViewModel(this, null, TmxEventListViewRequireActivity(this), null, null)
    )

    /**
     * Resolved lazily through Koin against this fragment's viewModelStore, so the banner and the
     * overlay share one instance scoped to this fragment.
     */
    @OptIn(KoinInternalApi::class)
    private val pendingTicketsToastViewModel: PendingTicketsToastViewModel by lazy {
        resolveViewModel(
            PendingTicketsToastViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras,
            qualifier = null, scope = getKoinScope(), parameters = null
        )
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. Only RESULT_OK reloads the member; any other result leaves the
     * screen as it is.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) showEventsOfSignedInMember()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TicketsFragmentEventsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setFragmentResultListeners()
        // A member handed in skips the details load and the terms-of-use check.
        if (memberInfo != null) showEvents() else showEventsOfSignedInMember()
    }

    /**
     * Loads the member's details; shows the events when someone is signed in (first the terms of
     * use when the details carry terms to accept), else the sign-in prompt.
     */
    private fun showEventsOfSignedInMember() {
        // Launched in the view's lifecycle scope, so the load is cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            memberInfo = loadUserDetails()
            when {
                memberInfo == null -> showSignIn()
                // When the member has terms to accept, the terms dialog is shown instead of the
                // events. Its result, handled in setFragmentResultListeners, then chooses between
                // the events and the sign-in prompt.
                getKoin().get<TermsOfUseConfigDataSource>().getTermsOfUse() != null ->
                    TermsOfUseFragment().show(childFragmentManager, TERMS_OF_USE_TAG)
                else -> showEvents()
            }
        }
    }

    private fun showEvents() {
        val binding = binding ?: return
        // Clears the sign-in prompt's composition before hiding its container.
        binding.composeViews.setContent {}
        binding.composeViews.visibility = View.GONE
        binding.ticketsPendingTransfersBanner.setContent { PendingTransfersBanner(pendingTicketsToastViewModel) }
        // The overlay is looked up by its id and added to the root only once, so repeated calls
        // after login, retry or accepted terms don't stack overlays.
        if (binding.root.findViewById<View>(R.id.tickets_pending_transfers_overlay) == null) {
            binding.root.addView(ComposeView(requireContext()).apply {
                id = R.id.tickets_pending_transfers_overlay
                setContent { PendingTransfersOverlay(eventsViewModel, pendingTicketsToastViewModel) }
            })
        }
        binding.ticketsEventsTabLayout.visibility = View.VISIBLE
        binding.ticketsEventsTabLayout.setBackgroundColor(TicketsSDKSingleton.clientColors.eventsTopBar.toArgb())
        binding.ticketsEventsPager.visibility = View.VISIBLE
        // A missing adapter marks the first showing: the tabs are attached once, with position 0
        // labelled Upcoming and position 1 Past. Later calls refresh each existing child event
        // list instead.
        if (binding.ticketsEventsPager.adapter == null) {
            binding.ticketsEventsPager.adapter = EventsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            TabLayoutMediator(binding.ticketsEventsTabLayout, binding.ticketsEventsPager) { tab, position ->
                tab.text = getString(if (position == 0) R.string.tickets_upcoming else R.string.tickets_past)
            }.attach()
        } else {
            childFragmentManager.fragments.filterIsInstance<TmxEventListView>().forEach { it.refreshEventList() }
        }
    }

    private fun showSignIn() {
        val binding = binding ?: return
        binding.ticketsEventsTabLayout.visibility = View.GONE
        binding.ticketsEventsPager.visibility = View.GONE
        binding.composeViews.visibility = View.VISIBLE
        binding.composeViews.setContent {
            TicketsSDKTheme {
                Column(
                    Modifier.fillMaxWidth().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(stringResource(R.string.tickets_sign_in_to_see_tickets))
                    // Runs launchLogin in the fragment's own lifecycle scope rather than the
                    // view's. The login result comes back through startForResult.
                    Button(onClick = { lifecycleScope.launch { launchLogin(null) } }) {
                        Text(stringResource(R.string.tickets_sign_in))
                    }
                }
            }
        }
    }

    private fun setFragmentResultListeners() {
        // A retry from the error screen repeats the whole member load. A logout request from it
        // runs logoutAndStartLogin.
        childFragmentManager.setFragmentResultListener("errorFragmentRetryRequestKey", viewLifecycleOwner) { _, _ ->
            showEventsOfSignedInMember()
        }
        childFragmentManager.setFragmentResultListener("errorFragmentLogoutRequestKey", viewLifecycleOwner) { _, _ ->
            lifecycleScope.launch { logoutAndStartLogin() }
        }
        // 1: the terms were accepted; 0: declined, and the terms screen has signed out.
        childFragmentManager.setFragmentResultListener("termsOfUseFragmentKey", viewLifecycleOwner) { _, result ->
            if (result.getInt("termsOfUseResultKey") == 1) {
                showEvents()
            } else {
                // Clearing memberInfo stops a later onViewCreated from showing events without a
                // new sign-in.
                memberInfo = null
                showSignIn()
            }
        }
    }

    /** The host's sign-out item (TicketsSDKSingleton.addLogoutMenuItemToEventsScreen). */
    private fun setupMenu() {
        // Without a host callback, no sign-out item is added at all.
        val callback = TicketsSDKSingleton.getLogoutMenuItemCallback() ?: return
        // Tied to the view's lifecycle and active only while RESUMED, so the item leaves the
        // activity's menu together with this view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, MENU_LOGOUT, Menu.NONE, R.string.tickets_logout)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != MENU_LOGOUT) return false
                // Returns true at once to mark the item as handled, while the sign-out runs in the
                // fragment's scope.
                lifecycleScope.launch { logoutThenFinish(callback) }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        // After this, the show methods and coroutines see no binding and skip their UI work.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val MENU_LOGOUT = 0x7E57
        private const val TERMS_OF_USE_TAG = "termsOfUse"

        /**
         * Without a member, the screen loads the member's details itself in onViewCreated.
         */
        fun newInstance(): EventsContainerFragment = EventsContainerFragment()

        /** The events of one of the member's accounts (account switch). */
        fun newInstance(memberInfo: TMMemberInfo): EventsContainerFragment =
            EventsContainerFragment().also { it.memberInfo = memberInfo }
    }
}
