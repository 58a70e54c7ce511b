/*
 * Holds the SDK's process-wide state and is the entry point that host apps call. init loads the
 * dependency modules and sets a flag that most public members check through ensureInitialized,
 * which throws IllegalStateException until init has run. Most calls forward to the
 * TicketsSDKClient stored by setTicketsSdkClient, and they return null or do nothing while no
 * client is set. The jumpToOrderOrEvent overloads raise a one-shot cache-invalidation flag,
 * refresh any attached event list fragment and start EventTicketsView with search extras;
 * needInvalidateCache later consumes that flag. Listeners, callbacks and display switches are kept
 * in plain fields for other screens to read.
 */
package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.EventTicketsManager
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.newarchitecture.core.ui.ClientColors
import com.dranotix.tickets.orderupgrade.OrderUpgrade
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object TicketsSDKSingleton {

    private val TAG = TicketsSDKSingleton::class.java.name
    /**
     * Emits Unit to signal a session expiry. It is created with no replay and no extra buffer, so
     * an emit suspends until every current collector has taken the value, and collectors that
     * subscribe later miss earlier signals.
     */
    internal val sessionExpiredMutableFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * Stays US until setEnvironment updates it together with the global constants.
     */
    var hostEnvironment: HostEnvironment = HostEnvironment.US
        internal set
    private var enableHandleEdgeToEdge = true
    private var ticketsSDKClient: TicketsSDKClient? = null
    /**
     * Set by both jumpToOrderOrEvent overloads and cleared only by needInvalidateCache, so several
     * jumps before one check still produce a single true.
     */
    private val mDoInvalidateServerCache = AtomicBoolean(false)
    private var enableTMBrandedTicket: Boolean = false
    private var logoutMenuCallback: (() -> Unit)? = null
    /**
     * Starts false and is set only by init; nothing in this object resets it.
     */
    private var isInitialized = AtomicBoolean(false)

    /**
     * Must run before other public members are used, typically from Application.onCreate; calling
     * it again calls loadModules again and leaves the flag true.
     */
    fun init(application: Application) {
        TicketsSdkKoinContext.loadModules(application)
        isInitialized.set(true)
    }

    /**
     * Stores hostEnvironment here before passing both environments to TmxGlobalConstants, so this
     * object's field and the global constants receive the same host value.
     */
    fun setEnvironment(
        context: Context,
        env: SDKEnvironment,
        hostEnvironment: HostEnvironment
    ) {
        ensureInitialized()
        this.hostEnvironment = hostEnvironment
        TmxGlobalConstants.setEnvironment(env, hostEnvironment, context)
    }

    val versionNumber: String
        get() {
            ensureInitialized()
            return CommonUtils.getPsdkVersionString()
        }

    fun useTMBrandedTicket(): Boolean {
        ensureInitialized()
        return enableTMBrandedTicket
    }

    fun setUseTMBrandedTicket(enable: Boolean) {
        ensureInitialized()
        this.enableTMBrandedTicket = enable
    }

    @Deprecated("shouldn't need it in TSDK, because EDP is a module within TSDK, it control the view/display mode internally")
    fun setWebEnvironment(webEnv: WebEnvironment) {
        ensureInitialized()
        TmxGlobalConstants.setWebEnvironment(webEnv)
    }

    /**
     * context is not used; the fragment comes from the client, so this is null until
     * setTicketsSdkClient has been called.
     */
    fun getEventsFragment(context: Context): Fragment? {
        ensureInitialized()
        return ticketsSDKClient?.getEventsFragment()
    }

    /**
     * Only apps matched by checkIfTmApp or checkIfLnApp get events: getDetails is awaited first,
     * then EventsManager is resolved from the SDK Koin container. Other apps receive a failed
     * Result rather than an exception, though an uninitialized SDK still throws.
     */
    suspend fun getEvents(context: Context): Result<TicketsEventListResponseBody> {
        ensureInitialized()
        return if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            getDetails()
            val eventsManager: EventsManager = TicketsSdkKoinContext.getKoin().get()
            eventsManager.getEvents()
        } else {
            Result.failure(Exception("getEvents not supported for this configuration"))
        }
    }

    /**
     * Uses the same app check as getEvents, but builds a new EventTicketsManager for each call and
     * hands it the application context rather than the caller's context.
     */
    suspend fun getOrderTickets(context: Context, orderId: String, tmEvent: TmxEventListResponseBody.TmEvent): Result<TMEventClient> {
        ensureInitialized()
        return if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            getDetails()
            val eventTicketsManager = EventTicketsManager()
            eventTicketsManager.getOrderTickets(context.applicationContext, tmEvent, orderId)
        } else {
            Result.failure(Exception("getOrderTickets not supported for this configuration"))
        }
    }

    fun setTicketsSdkClient(client: TicketsSDKClient) {
        ensureInitialized()
        this.ticketsSDKClient = client
    }

    suspend fun getDetails(): TMMemberInfo? {
        ensureInitialized()
        return this.ticketsSDKClient?.getDetails()
    }

    fun jumpToOrderOrEvent(context: Context, eventId: String) {
        ensureInitialized()
        // Delegates with EventIdType.any as the id type.
        jumpToOrderOrEvent(context, eventId, EventIdType.any)
    }

    fun jumpToOrderOrEvent(context: Context, eventId: String, eventIdType: EventIdType) {
        ensureInitialized()
        // A missing events fragment is only logged; the activity is launched either way.
        if (getEventsFragment(context) == null) {
            Log.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.")
        }

        Log.d(TAG, "jumpToOrder launched")
        // Raised before the launch, so the next needInvalidateCache call returns true exactly
        // once.
        mDoInvalidateServerCache.set(true)

        // Searches the events fragment's children for a TmxEventListView; when one is attached, it
        // is refreshed before the ticket screen opens.
        val fragment = getEventsFragment(context)?.getFragmentByClass(TmxEventListView::class.java.name)
        if (fragment is TmxEventListView) {
            Log.d(TAG, "EventListView is not found, launching in background to have the way to return")
            fragment.refreshEventList()
        }
        val intent = Intent(context, EventTicketsView::class.java)
        // CLEAR_TOP combined with SINGLE_TOP reuses an EventTicketsView already on the back stack,
        // delivering this intent to it instead of stacking a second copy.
        intent.setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", eventIdType.name)
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if(context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Follows the same flow as the EventIdType overload, but eventId may be null, the id type is
     * fixed to any, and actionType is added as an extra for the target screen.
     */
    fun jumpToOrderOrEvent(context: Context, eventId: String?, actionType: ActionType) {
        ensureInitialized()
        if (getEventsFragment(context) == null) {
            Log.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.")
        }

        Log.d(TAG, "jumpToOrder launched")
        mDoInvalidateServerCache.set(true)

        val fragment = getEventsFragment(context)?.getFragmentByClass(TmxEventListView::class.java.name)
        if (fragment is TmxEventListView) {
            Log.d(TAG, "EventListView is not found, launching in background to have the way to return")
            fragment.refreshEventList()
        }
        val intent = Intent(context, EventTicketsView::class.java)
        intent.setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", EventIdType.any.name)
            .putExtra("JUMPTOEVENT_action_type", actionType.name)
        if(context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    // Returns the last child fragment whose class name matches className
    private fun Fragment.getFragmentByClass(className: String?): Fragment? {
        var found: Fragment? = null
        // childFragmentManager throws IllegalStateException when the fragment is not attached to a
        // host; that case is logged and returns null, the same as when nothing matches.
        try {
            for (child in childFragmentManager.fragments) {
                if (child.javaClass.name.equals(className!!, ignoreCase = false)) {
                    found = child
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Fragment may be not attached")
        }
        return found
    }

    fun getTMAuthentication(): TMAuthentication? {
        ensureInitialized()
        return ticketsSDKClient?.tmAuthentication
    }

    /**
     * Returns the client's login intent tagged with the SDK version string, or null when no client
     * is set or the client returns no intent.
     */
    fun getLoginIntent(activity: FragmentActivity, loginType: TMAuthentication.LoginType? = null): Intent? {
        ensureInitialized()
        ticketsSDKClient?.login(activity = activity, loginType = loginType)?.apply {
            this.putExtra("LOGIN_LANDING_PAGE_NAME_AND_VERSION", "Tickets v$versionNumber")
            return this
        }
        return null
    }

    suspend fun logout(listener: (() -> Unit)? = null) {
        ensureInitialized()
        // With no client set, this returns without calling listener.
        ticketsSDKClient?.logout(listener = listener)
    }

    /**
     * checks if if cachedInvalidate it true and then returns and sets cachedInvalidate to false
     */
    fun needInvalidateCache(): Boolean {
        ensureInitialized()
        // compareAndSet reads and clears the flag in one atomic step. After one jump, the first
        // call returns true and later calls return false until the next jump, even when threads
        // race.
        return mDoInvalidateServerCache.compareAndSet(true, false)
    }

    fun presentOrderUpgrade(context: Context, forClientID: String) {
        ensureInitialized()
        OrderUpgrade().openOrderUpgradeWebView(context, forClientID)
    }

    var moduleDelegate: TicketsModuleDelegate? = null

    fun addLogoutMenuItemToEventsScreen(listener: () -> Unit) {
        ensureInitialized()
        logoutMenuCallback = listener
    }

    fun getLogoutMenuItemCallback(): (() -> Unit)? {
        ensureInitialized()
        return logoutMenuCallback
    }

    fun enableHandleEdgeToEdge(enable: Boolean) {
        ensureInitialized()
        enableHandleEdgeToEdge = enable
    }

    fun isEnableHandleEdgeToEdge(): Boolean {
        ensureInitialized()
        return enableHandleEdgeToEdge
    }

    fun registerContextMenuListener(listener: ContextMenuListener) {
        ensureInitialized()
        // Held weakly so the SDK does not keep the listener from being garbage collected; callers
        // must keep their own reference for it to stay registered.
        contextMenuListener = WeakReference(listener)
    }

    fun unregisterContextMenuListener() {
        ensureInitialized()
        contextMenuListener = null
    }

    /**
     * Only the getter checks initialization, so a direct assignment works before init.
     */
    var contextMenuListener: WeakReference<ContextMenuListener>? = null
        get() {
            ensureInitialized()
            return field
        }

    /**
     * Only the getter checks initialization; hosts may assign the value at any time.
     */
    var canShowHelp: Boolean = false
        get() {
            ensureInitialized()
            return field
        }

    var orderDelegate: TicketsOrderDelegate? = null

    /**
     * Shared guard for public members; getClientColors, moduleDelegate and orderDelegate do not
     * call it.
     */
    private fun ensureInitialized() {
        if (!isInitialized.get()) {
            throw IllegalStateException("TicketsSDKSingleton.init() must be called before using the SDK. Typically, this should be done in your Application class's onCreate() method.")
        }
    }

    // Colors of the current client, or default colors when no client is set
    internal val clientColors: ClientColors
        get() = ticketsSDKClient?.colors ?: ClientColors(Color(0xFF026CDF), Color(0xFF1F262D))

    fun getSessionExpiredDelegate(): SharedFlow<Unit> {
        ensureInitialized()
        // Exposes a read-only view, so hosts can collect expiry signals but only SDK code can emit
        // into sessionExpiredMutableFlow.
        return sessionExpiredMutableFlow.asSharedFlow()
    }

    suspend fun getEventsFragmentByMemberId(memberId: String): Fragment? {
        ensureInitialized()
        // Returns null while no client is set.
        return ticketsSDKClient?.getEventsFragmentByMemberId(memberId)
    }

    /**
     * Passed to TmxGlobalConstants.setEnvironment along with a HostEnvironment.
     */
    enum class SDKEnvironment {
        Production,
        Staging,
        StagingK8s,
        Preprod,
        QA,
        // Fastly
        FastlyProduction,
        FastlyStaging,
        FastlyPreprod,
        FastlyQA,
        // Team K8s
        TeamProduction,
        TeamStaging,
        TeamPreprod,
        TeamQA,
    }

    /**
     * Sent by name in the JUMPTOEVENT_id_type extra, so renaming a constant changes the string the
     * target screen receives.
     */
    enum class EventIdType {event, order, any}

    /**
     * Sent by name in the JUMPTOEVENT_action_type extra, so renaming a constant changes the string
     * the target screen receives.
     */
    enum class ActionType {view, sell, transfer}

    enum class WebEnvironment {
        Production,
        Staging,
        Preprod,
        Preprod2,
        Preprod3,
        QA,
        Alpha,
        Beta,
        AppDemo
    }

    /**
     * Stored in hostEnvironment and forwarded to TmxGlobalConstants by setEnvironment.
     */
    enum class HostEnvironment {
        US,
        UK
    }
}
