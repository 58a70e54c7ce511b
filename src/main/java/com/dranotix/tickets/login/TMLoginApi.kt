/*
 * Starts login and logs out per backend, built on TokenManager. logIn launches the SDK login
 * screen and records whether it came from an account switch; that flag stays set until
 * clearFromAccountSwitchFlag is called. Logout reports an analytics event with the stored email,
 * then resets the backend's saved id, its do-not-sell flag and its cached events. A backend counts
 * as logged in only when TokenManager returns a non-empty access token.
 */
package com.dranotix.tickets.login

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

class TMLoginApi(
    private val tokenManager: TokenManager
) {

    companion object {
        @Synchronized
        fun getInstance(): TMLoginApi = TicketsSdkKoinContext.getKoin().get()
    }

    private var fromAccountSwitch = false

    /**
     * Only HOST and MICROFLEX have a stored id and a do-not-sell value to reset here. Every
     * backend still has its cached events removed.
     */
    private fun clearLoginState(backendName: BackendName) {
        when (backendName) {
            BackendName.HOST -> {
                tokenManager.setHostHmacId("")
                tokenManager.setHostDoNotSell(false)
            }
            BackendName.MICROFLEX -> {
                tokenManager.setMfxHmacId("")
                tokenManager.setMfxDoNotSell(false)
            }
            BackendName.SPORTXR -> {
            }
            BackendName.ARCHTICS -> {
            }
        }
        CommonUtils.removeCacheEvents(backendName)
    }

    fun logIn(
        activity: FragmentActivity,
        loginType: TMAuthentication.LoginType? = null,
        fromAccountSwitch: Boolean = false
    ) {
        val loginIntent = TicketsSDKSingleton.getLoginIntent(activity, loginType)
        // When no login intent is available, nothing happens and the account-switch flag keeps its
        // old value. SINGLE_TOP stops a login screen already on top from being stacked again.
        loginIntent?.apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            this@TMLoginApi.fromAccountSwitch = fromAccountSwitch
            activity.startActivity(loginIntent)
        }
    }

    private fun logOutOperations(backendName: BackendName) {
        reportLogoutAnalyticsEvent(backendName)
        clearLoginState(backendName)
    }

    private fun reportLogoutAnalyticsEvent(backendName: BackendName) {
        // When there is no stored member info or no email, the logout is still tracked, with an
        // empty email.
        UserInfoManager.getInstance().getMemberInfoFromStorage(backendName)
            ?.let { userInfo ->
                TmxProxyAnalyticsApi.getInstance().trackLogout(
                    userInfo.email ?: "",
                    backendName
                )
            } ?: TmxProxyAnalyticsApi.getInstance().trackLogout("", backendName)
    }

    fun clearFromAccountSwitchFlag() {
        fromAccountSwitch = false
    }

    fun isFromAccountSwitch(): Boolean {
        return fromAccountSwitch
    }

    fun isLoggedIn(backendName: BackendName): Boolean {
        return tokenManager.getAccessToken(backendName).isNotEmpty()
    }

    /**
     * logs out of all services
     */
    fun logOutAll() {
        // Each backend runs in turn, so a logout event is tracked for every backend even if it was
        // never logged in.
        logOutOperations(BackendName.HOST)
        logOutOperations(BackendName.ARCHTICS)
        logOutOperations(BackendName.MICROFLEX)
        logOutOperations(BackendName.SPORTXR)
    }

    enum class BackendName {
        HOST,
        MICROFLEX,
        SPORTXR,
        ARCHTICS;

        /**
         * SPORTXR maps to null because LoginType has no counterpart for it.
         */
        fun toLoginType(): TMAuthentication.LoginType? =
            when (this) {
                HOST -> TMAuthentication.LoginType.HOST
                MICROFLEX -> TMAuthentication.LoginType.MICROFLEX
                ARCHTICS -> TMAuthentication.LoginType.ARCHTICS
                SPORTXR -> null
            }

        companion object {
            fun fromAuthSource(authSource: AuthSource): BackendName {
                return when (authSource) {
                    AuthSource.HOST -> HOST
                    AuthSource.ARCHTICS -> ARCHTICS
                    AuthSource.MFX -> MICROFLEX
                    AuthSource.SPORTXR -> SPORTXR
                }
            }
        }
    }
}
