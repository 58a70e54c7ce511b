/*
 * Handles the broadcast that follows a pick in a share chooser. It resolves the chosen app's
 * label, lowercases it into the stored share event, and sends and flushes that event through the
 * dispatcher. The Hilt base class injects the fields during its onReceive, so the super call must
 * run first.
 */
package com.drametor.aflclubs.analytics.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import analyticsevents.ShareEvent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import analytics.AnalyticsAdapter
import analytics.AnalyticsDataHolder
import analytics.AnalyticsDispatcher

@AndroidEntryPoint
class ShareEventBroadcastReceiver : Hilt_ShareEventBroadcastReceiver() {

    @Inject lateinit var analyticsAdapter: AnalyticsAdapter
    @Inject lateinit var analyticsDataHolder: AnalyticsDataHolder

    override fun onReceive(ctx: Context?, intent: Intent) {
        super.onReceive(ctx, intent)
        val clickedComponent: ComponentName? =
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        // Label of the app picked in the share sheet
        val clickedPackageName: String? = if (ctx != null && clickedComponent != null) {
            // If the chosen package cannot be found, NameNotFoundException is caught and the
            // referrer becomes null.
            try {
                ctx.packageManager
                    .getApplicationInfo(clickedComponent.packageName, PackageManager.GET_META_DATA)
                    .let { ctx.packageManager.getApplicationLabel(it) }
                    .toString()
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        } else {
            // A null context or no chosen component in the intent also leaves the referrer null.
            null
        }

        (analyticsDataHolder.getEvent("SHARE_EVENT") as ShareEvent?)?.let { shareEvent ->
            val completeEvent = shareEvent.copy(
                shareReferrerName = clickedPackageName?.lowercase()
            )
            (analyticsAdapter as AnalyticsDispatcher).send {
                // This runs only when an event is stored under SHARE_EVENT; otherwise the
                // broadcast sends nothing.
                from(completeEvent)
                flush(true, true)
            }
        }
    }
}
