/*
 * Follows ClubsFirebaseMessagingService from a message to a tap. A data-only RemoteMessage built
 * from a Bundle goes to onMessageReceived, and the posted notification is read from the shadow
 * NotificationManager. Its content intent is then replayed through SplashActivity into
 * MainActivity. Analytics are read back from the Analytics log tag, once on receipt and once when
 * the app opens. A second test posts two pushes without links and checks that the first keeps its
 * own extras.
 */
package com.drametor.aflclubs.push_notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drametor.aflclubs.main.MainActivity
import com.drametor.aflclubs.main.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
class ClubsFirebaseMessagingServiceTest {

    /**
     * Returns every message logged under the Analytics tag so far, in order, as plain strings.
     */
    private fun analytics() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun aPushPostsANotificationThatOpensTheAppOnItsLinkAndTheOpeningIsTracked() {
        val data = Bundle().apply {
            putString("deepLink", "https://www.club.example/news/42")
            putString("title", "Team news")
            putString("message", "The squad is in")
            putString("alertId", "a1")
            putString("channelId", "news")
        }
        Robolectric.buildService(ClubsFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(data))

        val context = ApplicationProvider.getApplicationContext<Context>()
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Team news", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("The squad is in", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // Receipt is logged with the RECEIVED kind and with the key spelled alertId.
        assertTrue(analytics().any { "Notification Viewed" in it && "RECEIVED" in it && "alertId=a1" in it })

        // savedIntent is the intent wrapped in the PendingIntent, so the test can start it by hand
        // as a tap would.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertEquals("https://www.club.example/news/42", tap.dataString)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity).use {
            // Idling the main looper lets work posted by MainActivity run before the opening log
            // is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The opening event spells the key alert_id, unlike the alertId in the receipt event.
            assertTrue(analytics().any { "Notification Viewed" in it && "OPEN_APP" in it && "alert_id=a1" in it })
        }
    }

    @Test
    fun anOlderPushWithoutALinkKeepsItsOwnExtras() {
        val service = Robolectric.buildService(ClubsFirebaseMessagingService::class.java).create().get()
        // Both pushes go through one service, so the later one has the chance to overwrite the
        // first notification's extras if they were shared.
        for ((title, alertId) in listOf("Membership" to "m1", "Training" to "t1")) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("title", title)
                putString("message", "$title message")
                putString("alertId", alertId)
            }))
        }

        val context = ApplicationProvider.getApplicationContext<Context>()
        val older = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Membership" }
        val tap = shadowOf(older.contentIntent).savedIntent
        // Without a deepLink, the tap intent carries the title and alert id as extras. These must
        // still read Membership and m1 after Training was posted.
        assertEquals("Membership", tap.getStringExtra("extra_notification_title"))
        assertEquals("m1", tap.getStringExtra("extra_notification_alert_id"))
    }
}
