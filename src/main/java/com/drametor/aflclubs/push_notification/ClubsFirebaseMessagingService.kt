/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * SplashActivity with the title, text, alert id and channel id as intent extras. It then records a
 * "Notification Viewed" analytics event. onMessageReceived hands the message to sendNotification,
 * which builds the intent, wraps it in a PendingIntent, ensures the channel exists, posts the
 * notification and then logs analytics. Both injected dependencies must be the concrete Impl
 * classes, because the code casts them to those classes.
 */
package com.drametor.aflclubs.push_notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.afl.afl_geel.android.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.drametor.aflclubs.main.SplashActivity
import analytics.AnalyticsAdapter
import analytics.AnalyticsAdapterImpl
import analyticsevents.NotificationAction
import analyticsevents.NotificationEventData
import analyticstypes.EventKind
import analyticstypes.EventSection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import notificationhelper.AflClubsNotificationHelperImpl
import notifications.AflClubsNotificationHelper
import timber.log.Timber

/**
 * Hilt generates the Hilt_ClubsFirebaseMessagingService base class, which injects the two lateinit
 * fields before any messaging callback runs.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class ClubsFirebaseMessagingService : Hilt_ClubsFirebaseMessagingService() {

    @Inject
    lateinit var aflClubsNotificationHelper: AflClubsNotificationHelper

    @Inject
    lateinit var analyticsAdapter: AnalyticsAdapter

    /**
     * The refreshed token is only noted in the log; its value is neither printed nor forwarded
     * here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.i("New FCM token received")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        sendNotification(message, message.data)
    }

    private fun sendNotification(notification: RemoteMessage, data: Map<String, String>) {
        Timber.i(data.toString())
        val helper = aflClubsNotificationHelper as AflClubsNotificationHelperImpl
        val intent = Intent(helper.context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // A deepLink key, when present, becomes the intent's data URI; otherwise the intent
        // carries no URI.
        data["deepLink"]?.let { intent.data = Uri.parse(it) }
        val payloads = notification.data
        var title = ""
        var message = ""
        var alertId = ""
        var channelId = ""
        // the notification part of the message wins over the data payload
        (notification.notification?.body ?: payloads[EXTRA_MESSAGE])?.let { message = it }
        (notification.notification?.title ?: payloads[EXTRA_TITLE])?.let { title = it }
        // Alert and channel ids come only from the data payload, and any missing key keeps its
        // empty-string default, so all four extras below are always non-null strings.
        payloads[EXTRA_ALERT_ID]?.let { alertId = it }
        payloads[EXTRA_CHANNEL_ID]?.let { channelId = it }
        intent.putExtra("extra_notification_from_push", true)
        intent.putExtra("extra_notification_title", title)
        intent.putExtra("extra_notification_message", message)
        intent.putExtra("extra_notification_alert_id", alertId)
        intent.putExtra("extra_notification_channel_id", channelId)

        // The request code is the data map's hash, so two messages with equal data share one
        // PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with the newer values.
        val pendingIntent = PendingIntent.getActivity(
            this,
            data.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The notification always goes on CHANNEL_ID; the payload's channelId is passed only as an
        // extra and does not choose the channel.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .apply {
                setSmallIcon(R.drawable.ic_small_notification)
                setContentTitle(title)
                setContentText(message)
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not reset its importance, so repeating
        // this for every message keeps any user changes.
        val channel = NotificationChannel(
            CHANNEL_ID, CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)

        // Using the data hash as the id means a message with identical data replaces the earlier
        // notification instead of adding a second one.
        notificationManager.notify(data.hashCode(), notificationBuilder.build())

        // track analytics of notifications viewed when user receives a notification
        (analyticsAdapter as AnalyticsAdapterImpl).invoke {
            this.data = NotificationEventData(title, message, alertId, channelId, NotificationAction.RECEIVED)
            section("notifications")
            event("Notification Viewed", EventSection.NOTIFICATION, EventKind.EVENT)
            withDefaults()
            build()
        }
    }

    companion object {

        private const val EXTRA_ALERT_ID = "alertId"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CHANNEL_ID = "channelId"
        const val CHANNEL_ID = "channelId"
        const val CHANNEL_NAME = "Default Channel"
        private const val EXTRA_MESSAGE = "message"

    }

}
