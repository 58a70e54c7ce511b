/*
 * Ties device clock listeners to a lifecycle owner that is also a Context: on create it registers
 * a system receiver for time and time zone changes and a local receiver for secure entry clock NTP
 * sync broadcasts, and on destroy it removes both. A time change restarts the NTP sync and logs
 * analytics, and NTP sync outcomes are forwarded to the proxy analytics API.
 */
package com.dranotix.tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import java.util.Date

internal class AppObserver : DefaultLifecycleObserver {

    private val analyticsApi: TmxProxyAnalyticsApi = TmxProxyAnalyticsApi.getInstance()

    private fun registerTimeChangeReceiver(context: Context?) {
        context?.apply {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
            }
            // The system receiver gets platform time broadcasts, while the NTP sync actions go
            // through LocalBroadcastManager, so only in-process broadcasts reach
            // mAnalyticsReceiver.
            registerReceiver(mTimeChangedReceiver, filter)

            val filterForAnalytics = IntentFilter()
            filterForAnalytics.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE")
            filterForAnalytics.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL")
            filterForAnalytics.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE")
            filterForAnalytics.addAction("com.dranotix.presence.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN")
            LocalBroadcastManager.getInstance(this).registerReceiver(
                mAnalyticsReceiver, filterForAnalytics
            )
        }
    }

    /**
     * Must pair with a registration on the same Context; the platform's unregisterReceiver throws
     * if the receiver was never registered.
     */
    private fun unRegisterTimeChangeReceiver(context: Context?) {
        context?.apply {
            unregisterReceiver(mTimeChangedReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAnalyticsReceiver)
        }

    }

    private val mTimeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_TIME_CHANGED == action || Intent.ACTION_TIMEZONE_CHANGED == action) {

                // This will trigger NTP time sync again
                CommonUtils.getSecureEntryClock(context)
                    .syncTime(object : SecureEntryClock.Callback {
                        override fun onComplete(offset: Long, now: Date) {
                        }

                        override fun onError() {
                            // On sync failure a time_changed_pref flag is stored as true in the
                            // private time_changed preferences.
                            context.getSharedPreferences("time_changed", Context.MODE_PRIVATE).edit()
                                .putBoolean("time_changed_pref", true).apply()
                        }

                    })
                // Logged right after syncTime returns, not from its callbacks, so it fires
                // whatever the sync outcome.
                analyticsApi.trackDatetimeChanged()
            }
        }
    }

    private val mAnalyticsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Connectivity is sampled when the broadcast arrives and sent with every NTP sync
            // event.
            val connectedToNetwork = TmxNetworkUtil.isDeviceConnected()
            if (action == null)
                return

            // Offline and failed syncs are logged alike, as unsuccessful with an offset of -1.
            if (action == "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE") {
                analyticsApi.trackNtpTimeSync(
                    TmxConstants.sNtpHost,
                    false, connectedToNetwork, -1
                )
            } else if (action == "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL") {
                analyticsApi.trackNtpTimeSync(
                    TmxConstants.sNtpHost,
                    false, connectedToNetwork, -1
                )
            } else if (action == "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE") {
                // The offset defaults to -1 when the broadcast carries no offset extra.
                val offset = intent.getLongExtra("com.dranotix.presence.time.SecureEntryClock.Offset", -1)
                analyticsApi.trackNtpTimeSync(
                    TmxConstants.sNtpHost, true,
                    connectedToNetwork, offset
                )
            } else if (action == "com.dranotix.presence.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN") {
                analyticsApi.trackSecureViewNotRefreshed()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // If the owner is not a Context, the as? cast gives null and nothing is registered.
        registerTimeChangeReceiver(owner as? Context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The same cast gives null for a non-Context owner, making this a no-op.
        unRegisterTimeChangeReceiver(owner as? Context)
    }
}
