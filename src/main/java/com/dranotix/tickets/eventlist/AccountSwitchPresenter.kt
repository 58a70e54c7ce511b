/*
 * Runs the account switcher widget shown above an event list: it lays out and fills the widget,
 * opens or closes its list of related accounts, and acts on picks from that list. Call takeView
 * first. It stores the binding, moves the event list below the widget and installs the row click
 * handler. It then runs fillData, which builds the adapter from the stored member info of each
 * logged-in backend, and only after that wires the header click, which reads the adapter. A row
 * click either starts a login to the second configured backend or switches accounts and swaps in
 * that member's events fragment. hideView removes the layout offset.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsWidgetAccountSwitcherBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TMLoginApi.BackendName.ARCHTICS
import com.dranotix.tickets.login.TMLoginApi.BackendName.HOST
import com.dranotix.tickets.login.TMLoginApi.BackendName.MICROFLEX
import com.dranotix.tickets.login.TMLoginApi.BackendName.SPORTXR
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds view state between takeView and later calls, so one instance serves one widget binding at
 * a time.
 */
internal class AccountSwitchPresenter(
        private val brandLogoHelper: BrandLogoHelper,
        private val userInfoManager: UserInfoManager,
        private val loginApi: TMLoginApi,
        private val configManager: ConfigManager
) : TicketsSdkKoinComponent {

    /**
     * Stays null until takeView runs, so every access before then is a safe-call no-op.
     */
    private var binding: TicketsWidgetAccountSwitcherBinding? = null
    private var eventList: SwipeRefreshLayout? = null
    /**
     * Tracks whether the account list is open; it must change together with the list visibility
     * and the arrow rotation.
     */
    private var expanded = false
    /**
     * Set by fillData; switchExpand dereferences it, so it must exist before the header can be
     * clicked.
     */
    private var adapter: AccountSwitchAdapter? = null

    /**
     * Reads index 1 of the backends to log in, so it throws unless at least two are configured;
     * callers such as isLoginActionAllowed check isLinked first.
     */
    val secondBackendName: TMLoginApi.BackendName get() =
        TMLoginApi.BackendName.fromAuthSource(configManager.loginServiceCombination.backendsToLogin[1])

    private fun setAccountSelectorWrapperClickListener() {
        binding?.ticketsAccountSelectorWrapper?.setOnClickListener {
            switchExpand()
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        eventList?.isRefreshing = refreshing
    }

    private fun switchExpand() {
        // An empty adapter blocks opening, but closing is always allowed because the check applies
        // only while collapsed.
        if (!expanded && adapter!!.count == 0) return
        expanded = !expanded
        binding?.ticketsSwitchAccountList?.visibility = if (expanded) View.VISIBLE else View.GONE
        // The arrow turns between 90 degrees when collapsed and -90 degrees when expanded, a half
        // turn.
        binding?.ticketsSwitchAccountSelectorButton?.rotation = if (expanded) EXPANDED_ROTATION else COLLAPSED_ROTATION
    }

    fun isLoginActionAllowed(): Boolean {
        // isLinked is evaluated first and short-circuits, so secondBackendName is never read when
        // only one backend is configured.
        return isLinked() && !loginApi.isLoggedIn(secondBackendName)
    }

    private fun fillData(context: Context) {

        userInfoManager.getMemberInfoFromStorage(ARCHTICS)
        val relatedAccounts = userInfoManager.relatedAccounts
        // Kotlin binds the elvis operator tighter than the comparison, so this is (size or 0) > 1.
        // With several related accounts and a clean member id, memberId is null and the adapter
        // falls back to the account flagged as current.
        val memberId = if (relatedAccounts?.size ?: 0 > 1 && !userInfoManager.isMemberIdDirty)
            null
        else userInfoManager.memberId

        // Finds the default flag either on the account whose id matches memberId or on the current
        // account; a missing account or a null flag gives false.
        val isAccountLoadedDefault = (if (memberId != null)
            relatedAccounts?.firstOrNull { related -> memberId == related.mMemberId }?.mIsDefault
        else relatedAccounts?.firstOrNull { related -> related.mIsCurrent }?.mIsDefault) == true

        // Each backend block yields its stored member info only when logged in, and updates the
        // matching side image as a side effect. A logged-out block hides its side's image only when
        // the earlier block on that side is logged out too.
        val archticsMemberInfo = if (loginApi.isLoggedIn(ARCHTICS)) {
            val memberInfo = userInfoManager.getMemberInfoFromStorage(ARCHTICS)
            // The logo loads through a callback, so the left image may become visible after
            // fillData has returned.
            brandLogoHelper.loadBrandLogoImage(32) {
                binding?.ticketsSwitchAccountSelectorImageLeft?.setImageDrawable(it)
                binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.VISIBLE
            }
            memberInfo
        } else {
            binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.GONE
            null
        }

        val sportxrMemberInfo = if (loginApi.isLoggedIn(SPORTXR)) {
            val memberInfo = userInfoManager.getMemberInfoFromStorage(SPORTXR)
            brandLogoHelper.loadBrandLogoImage(32) {
                binding?.ticketsSwitchAccountSelectorImageLeft?.setImageDrawable(it)
                binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.VISIBLE
            }
            memberInfo
        } else {
            if (archticsMemberInfo == null) binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.GONE
            null
        }

        val hostMemberInfo = if (loginApi.isLoggedIn(HOST)) {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility =
                    if (isAccountLoadedDefault) View.VISIBLE else View.GONE
            userInfoManager.getMemberInfoFromStorage(HOST)
        } else {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility = View.GONE
            null
        }

        val microflexMemberInfo = if (loginApi.isLoggedIn(MICROFLEX)) {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility =
                    if (isAccountLoadedDefault) View.VISIBLE else View.GONE
            userInfoManager.getMemberInfoFromStorage(MICROFLEX)
        } else {
            if (hostMemberInfo == null) binding?.ticketsSwitchAccountSelectorImageRight?.visibility = View.GONE
            null
        }

        // Keeps only logged-in backends. Each backend name appears once, so toMap produces no key
        // collisions.
        val backendStorageMap = listOfNotNull(
                archticsMemberInfo?.let { ARCHTICS to it },
                hostMemberInfo?.let { HOST to it },
                microflexMemberInfo?.let { MICROFLEX to it },
                sportxrMemberInfo?.let { SPORTXR to it }
        ).toMap()

        binding?.ticketsSwitchAccountSelectorText?.text = makeAccountSwitchName(backendStorageMap)
        binding?.ticketsAccountSelectorId?.text = makeAccountSwitchEmail(backendStorageMap)

        val accountsList = relatedAccounts.mapToAccountSwitchList(
                userInfoManager,
                archticsMemberInfo,
                hostMemberInfo
        )

        // True when host and microflex login is disabled, or when no login to the second backend
        // may start. The adapter receives it so it can present the login row accordingly.
        val isLoginInProgress = isHostMfxLoginDisabled() || !isLoginActionAllowed()

        AccountSwitchAdapter(
                context,
                accountsList,
                backendStorageMap,
                memberId,
                isLoginInProgress,
                brandLogoHelper,
                configManager
        ).let {
            adapter = it
            binding?.ticketsSwitchAccountList?.adapter = it
            // The selector arrow shows only when there is at least one row to expand into.
            binding?.ticketsSwitchAccountSelectorButton?.visibility =
                    if (it.count != 0) View.VISIBLE else View.GONE
        }
    }

    suspend fun replaceEventsFragment(context: Context, memberId: String?) {
        // Returns without touching the UI when no fragment exists for that member id.
        val fragment = memberId?.let { TicketsSDKSingleton.getEventsFragmentByMemberId(it) } ?: return
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        val supportFm = (context as FragmentActivity).supportFragmentManager
        supportFm.commit {
            replace(R.id.tickets_events_container, fragment, null)
        }
    }

    fun collapse() {
        // Does nothing when the list is already closed.
        if (expanded) {
            expanded = false
            binding?.ticketsSwitchAccountList?.visibility = View.GONE
            binding?.ticketsSwitchAccountSelectorButton?.rotation = COLLAPSED_ROTATION
        }
    }

    fun hideView(binding: TicketsWidgetAccountSwitcherBinding, eventList: SwipeRefreshLayout?) {
        binding.root.visibility = View.GONE
        eventList?.let {
            // Resets the top margin that takeView added. The event list's parent must supply
            // FrameLayout.LayoutParams.
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.topMargin = 0
            it.layoutParams = params
        }
    }

    fun isLinked() = configManager.loginServiceCombination.backendsToLogin.size > 1
    /**
     * Also true when guest external user creation is on, whatever the login flags say.
     */
    fun isHostMfxLoginDisabled() =
            configManager.isCreateGuestExternalUser || (!configManager.isHostLoginEnabled && !configManager.isMfxLoginEnabled)
    fun takeView(
            context: Context,
            binding: TicketsWidgetAccountSwitcherBinding,
            eventList: SwipeRefreshLayout?
    ) {
        this.binding = binding
        binding.root.visibility = View.VISIBLE

        userInfoManager.getMemberInfoFromStorage(ARCHTICS)
        eventList?.let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            // Passing 0 for both specs measures with UNSPECIFIED mode, so the widget reports its
            // natural height before it is laid out.
            binding.root.measure(0, 0)
            val realWidgetHeight = binding.root.measuredHeight
            val widgetHeight = if (realWidgetHeight == 0) {
                Log.e(TAG, "AccountSwitch Widget calculated as 0")
                // Falls back to 62 dp when measuring returns nothing.
                DeviceDimensionHelper.convertDpToPixel(DEFAULT_WIDGET_HEIGHT, context).toInt()
            } else {
                realWidgetHeight
            }
            params.topMargin = widgetHeight
            it.layoutParams = params
            val borderWidth = DeviceDimensionHelper.convertDpToPixel(WIDGET_BORDER_WIDTH, context)
            val displayMetrics = DisplayMetrics()
            val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // Limits the dropdown to half the screen, less the widget height plus the border. With
            // a 2000 px screen, a 186 px widget and a 24 px border, the limit is 1000 - 162 = 838
            // px.
            binding.ticketsSwitchAccountList.maxHeight = height / 2 - (widgetHeight - borderWidth).toInt()
        }

        binding.ticketsSwitchAccountList.setOnItemClickListener { parent, _, position, _ ->
            val adapter = (parent.adapter as AccountSwitchAdapter)
            // The last row starts a login to the second backend while only one is linked
            if (position == adapter.count - 1 && adapter.getMembers().values.size < 2) {
                // Closes the list by hand before the login starts, matching the state collapse
                // would set.
                expanded = false
                binding.ticketsSwitchAccountList.visibility = View.GONE
                binding.ticketsSwitchAccountSelectorButton.rotation = COLLAPSED_ROTATION
                try {
                    if (isLoginActionAllowed()) {
                        loginApi.logIn(
                                context as FragmentActivity,
                                secondBackendName.toLoginType(),
                                true
                        )
                    }
                } catch (ignored: Exception) {
                }
            } else {
                val item = adapter.getItem(position)
                val isAccountLoadedDefault =
                        userInfoManager.relatedAccounts?.size ?: 0 > 1 && !userInfoManager.isMemberIdDirty
                // When the related accounts were loaded as a group, the current flag marks the
                // active row; otherwise the row is compared to the stored member id, and a null id
                // never counts as selected.
                val isSelectedDefault = if (isAccountLoadedDefault) {
                    item.memberRelatedAccount.mIsCurrent
                } else {
                    if (item.memberRelatedAccount.mMemberId != null)
                        item.memberRelatedAccount.mMemberId == userInfoManager.memberId
                    else false
                }
                // Picking the account that is already active does nothing, so no switch or refresh
                // runs.
                if (!isSelectedDefault) {
                    // The refresh spinner stays on until doSwitchAccount calls back.
                    setRefreshing(true)
                    userInfoManager.doSwitchAccount { successful, _ ->
                        setRefreshing(false)
                        if (successful) item.memberRelatedAccount.mMemberId?.let { memberId ->
                            if (memberId.isNotEmpty()) {
                                // The events fragment lookup is suspending, so it runs in a new IO
                                // coroutine.
                                CoroutineScope(Dispatchers.IO).launch {
                                    replaceEventsFragment(context, item.memberRelatedAccount.mMemberId)
                                }
                            }
                        }
                    }
                }
            }
        }

        // fillData runs after the binding is stored and before the header listener, because
        // switchExpand needs the adapter it creates.
        fillData(context)
        setAccountSelectorWrapperClickListener()
    }

    companion object {
        /**
         * The rotation values are in degrees, and the height and border values are in dp,
         * converted through DeviceDimensionHelper.
         */
        private const val COLLAPSED_ROTATION = 90f
        private const val DEFAULT_WIDGET_HEIGHT = 62f
        private const val EXPANDED_ROTATION = -90f
        private const val TAG = "Account switcher"
        private const val WIDGET_BORDER_WIDTH = 8f
    }
}
