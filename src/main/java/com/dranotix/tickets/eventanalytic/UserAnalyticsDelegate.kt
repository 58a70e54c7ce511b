/*
 * Routes user analytics actions through a single LiveData. sendAnalyticsEvent stores each
 * AnalyticsData in a MutableLiveData, and observers read it through the shared handler's read-only
 * liveData.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal object UserAnalyticsDelegate {
    internal data class AnalyticsData @JvmOverloads constructor(val actionName: String, val data: Bundle? = null)

    class AnalyticsEventsActionsImpl : UserAnalyticsDelegate.Handler {
        private val analyticsLiveData = MutableLiveData<AnalyticsData>()

        override val liveData: LiveData<AnalyticsData>
            get() = analyticsLiveData

        override fun sendAnalyticsEvent(analyticsData: AnalyticsData) {
            // setValue requires the main thread; an observer that is inactive while several events
            // arrive sees only the latest one.
            analyticsLiveData.value = analyticsData
        }

    }

    val handler: UserAnalyticsDelegate.Handler = UserAnalyticsDelegate.AnalyticsEventsActionsImpl()

    interface Handler {
        val liveData: LiveData<UserAnalyticsDelegate.AnalyticsData>
        fun sendAnalyticsEvent(analyticsData: UserAnalyticsDelegate.AnalyticsData)
    }
}
