/*
 * Wraps an authentication object so that member lookups, login intents, logout and the events
 * screens all go through it. Builder.build loads the Koin modules first. Then, only when the
 * authentication has a configuration, it pushes that configuration, the client name and the API
 * key into older SDK singletons and syncs a clock. Last, it constructs the client. Construction
 * throws unless authenticationSDKClient was called beforehand, then registers an app observer and
 * sets a global events file name.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.AppObserver
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.core.ui.ClientColors
import com.dranotix.tickets.newarchitecture.core.ui.fromTicketsColorScheme
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationAbstractFactory
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdaterWithSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.addObserverOnMainThread

class TicketsSDKClient(builder: Builder) {

    internal val tmAuthentication: TMAuthentication? = builder.tmAuthentication
    /**
     * The builder's color scheme is converted once here, so later changes to that scheme object
     * are not read again.
     */
    internal val colors = ClientColors.fromTicketsColorScheme(builder.colors)

    /**
     * verifyClientState runs first, so a missing authentication throws before the observer is
     * registered or the file name is changed.
     */
    init {
        verifyClientState()
        setAppObserver()
        setEventsFileName()
    }

    private fun setAppObserver() {
        AppObserver().addObserverOnMainThread()
    }

    private fun setEventsFileName() {
        // This writes a shared static field, so the client built most recently decides it; an API
        // key of "abc" gives "abc_events.ser".
        TmxConstants.Events.EVENTLIST_SER_FILENAME = "${tmAuthentication?.apiKey}_events.ser"
    }

    private fun setTimber() {}

    private fun verifyClientState() {
        setTimber()
        tmAuthentication ?: throw IllegalStateException("TMAuthentication cannot be null")
    }

    suspend fun getDetails(): TMMemberInfo? {
        tmAuthentication ?: return null
        return UserInfoUpdaterWithSingleton().userInfoUpdater.updateUserInfo(tmAuthentication)
    }

    /**
     * The default empty member id is passed on to the updater unchanged.
     */
    suspend fun getDetailsByMemberId(memberId: String = ""): TMMemberInfo? {
        tmAuthentication ?: return null
        return UserInfoUpdaterWithSingleton().userInfoUpdater.updateUserInfoByMemberId(tmAuthentication, memberId)
    }

    internal fun getEventsFragment(): Fragment {
        return EventsContainerFragment.newInstance()
    }

    /**
     * Yields null when the member lookup yields null; otherwise the fragment is built for that
     * member's info.
     */
    internal suspend fun getEventsFragmentByMemberId(memberId: String): Fragment? {
        return getDetailsByMemberId(memberId)?.let { tmMemberInfo ->
            EventsContainerFragment.newInstance(tmMemberInfo)
        }
    }

    internal fun login(activity: FragmentActivity, loginType: TMAuthentication.LoginType? = null): Intent? {
        return tmAuthentication?.let {
            // No intent is produced when the authentication has no configuration, the same
            // condition under which build skips the older singletons.
            if (it.configuration == null) return@let null
            return@let it.getLoginIntent(activity, loginType)
        }
    }

    /**
     * Steps run in order: authentication logout, logout of all sessions in the login API, then
     * clearing GameDayManager. The listener fires only after all three return.
     */
    internal suspend fun logout(listener: (() -> Unit)? = null) {
        tmAuthentication?.logout()
        TMLoginApi.getInstance().logOutAll()
        // Resolving GameDayManager from the Koin context depends on build having loaded the
        // modules.
        TicketsSdkKoinContext.getKoin().get<GameDayManager>().clear()
        listener?.invoke()
    }

    fun setEmptyEventsButton(text: String, destination: (Context) -> Unit) {
        TicketsUiSingleton.setNoEventButton(text, destination)
    }

    class Builder(internal val colors: TicketsColorScheme) {

        /**
         * Only authenticationSDKClient can set this; left null, it makes the client constructor
         * throw.
         */
        internal var tmAuthentication: TMAuthentication? = null
            private set

        fun authenticationSDKClient(tmAuthentication: TMAuthentication): Builder {
            this.tmAuthentication = tmAuthentication
            return this
        }

        fun build(context: Context): TicketsSDKClient {
            // Koin modules load even when no authentication was supplied, before the client
            // constructor can throw.
            loadKoinModules(context)
            tmAuthentication?.let {authSdk ->
                authSdk.configuration?.let { config ->
                    setDataOnOldSdkSingletons(context, config, authSdk)
                }
            }
            return TicketsSDKClient(this)
        }

        private fun loadKoinModules(context: Context) {
            TicketsSdkKoinContext.loadModules(context)
        }

        private fun setDataOnOldSdkSingletons(context: Context, config: TMApigeeConfig, authSdk: TMAuthentication) {
            setConfigurationOnOldSdk(context, config, authSdk)
            TmxProxyAnalyticsApi.getInstance().setApiKey(authSdk.apiKey)
            // The clock sync happens only on this configured path, after the configuration and
            // analytics key are set.
            CommonUtils.getSecureEntryClock(context).syncTime()
        }

        private fun setConfigurationOnOldSdk(context: Context, config: TMApigeeConfig, authSdk: TMAuthentication) {
            // The configurator receives the application context, not the caller's context,
            // together with the Apigee config, client name and API key.
            val setter: ConfigurationSetter = ConfigurationAbstractFactory.OldConfigurationFactory().createConfigurationFactory()
            val applicationContext = context.applicationContext
            setter.getConfigurator(applicationContext).setConfiguration(
                ApigeeSetter.ApigeeConfigurationData(
                    config,
                    authSdk.clientName,
                    authSdk.apiKey
                )
            )
        }
    }

}
