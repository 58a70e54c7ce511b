/*
 * Checks that ShareEventBroadcastReceiver, when told which app a share went to, logs the
 * ShareEvent held under SHARE_EVENT with that app's label as the referrer. The test installs one
 * package, stores the event in the singleton AnalyticsDataHolder, and passes two chooser results
 * in turn. It then reads the lines logged under the Analytics tag back in order.
 */
package com.drametor.aflclubs.analytics.util

import analytics.AnalyticsDataHolder
import analyticsevents.ShareEvent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dagger.hilt.EntryPoints
import di.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
class ShareEventBroadcastReceiverTest {

    @Test
    fun aShareSendsTheHeldEventWithTheChosenAppsLabel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Only org.example.chat is installed, so the second chosen component names a package that
        // the package manager cannot resolve.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.chat"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.chat"; nonLocalizedLabel = "Club Chat" }
        })
        val holder = EntryPoints.get(context, SingletonComponentImpl::class.java)
            .analyticsDataHolderProvider.get() as AnalyticsDataHolder
        holder.setEvent("SHARE_EVENT", ShareEvent("Round 1 review"))

        for (chosen in listOf("org.example.chat", "org.example.gone")) {
            ShareEventBroadcastReceiver().onReceive(
                context,
                Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(chosen, "$chosen.Share")),
            )
        }
        val sent = ShadowLog.getLogsForTag("Analytics").map { it.msg }
        assertEquals(2, sent.size)
        // The label Club Chat is expected in lower case, as club chat, in the first log line.
        assertEquals(true, "ShareEvent(title=Round 1 review, shareReferrerName=club chat)" in sent[0])
        // The package that cannot be resolved still produces a log line, with a null referrer,
        // rather than being dropped.
        assertEquals(true, "shareReferrerName=null" in sent[1])
    }
}
