/*
 * Implements AnalyticsApi by turning some tracking calls into events on one AnalyticsQueue and
 * leaving the others as empty bodies. Each tracking method builds an optional JSONObject payload,
 * usually a pipe-joined string under "el". It wraps the payload with
 * AnalyticsQueue.makeAnalyticsEvent and an event type, then hands it to putEvent. Device details
 * are built once, lazily, and shared by the DEVICE_INFO event and the queue's constructor. Batch
 * size, API key, cache clearing and forced sending pass straight through to the queue, and the
 * shared instance comes from the SDK's dependency container.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.Log
import org.json.JSONObject

class TmxProxyAnalyticsApi(private val context: Context) : AnalyticsApi {
    private val tokenManager: TokenManager by lazy { TokenManager.getInstance() }

    /**
     * Lazy caches whatever the first access yields, including null. If the token manager has no
     * hmac id at that moment, this stays null for the life of the instance, and both trackDevice
     * and the queue receive null.
     */
    private val deviceInfo: JSONObject? by lazy {
        tokenManager.getHmacId()?.let {
            prepareDeviceInfo(it)
        }
    }

    /**
     * All puts share one try block, so a failure part way, such as getPackageInfo throwing for the
     * package name, skips the remaining keys and returns the partly filled object instead of
     * throwing.
     */
    private fun prepareDeviceInfo(hmacId: String): JSONObject {
        val device = JSONObject()

        try {
            device.put("did", DeviceIdUtils.getUniqueUserId(context))
            device.put("db", Build.BRAND)
            device.put("dm", Build.MODEL)
            device.put("ot", "Android")
            device.put("ov", Build.VERSION.RELEASE)
            device.put("apn", context.applicationInfo.loadLabel(context.packageManager).toString())
            device.put("apid", context.packageName)
            device.put("hhmac", hmacId)

            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            device.put("apv", pInfo.versionName)
            device.put("sv", CommonUtils.getPsdkVersionString())

            // Resources.getSystem() reports system-level display metrics, not those of the given
            // context's resources.
            val displayMetrics = Resources.getSystem().displayMetrics
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            val density = displayMetrics.density
            device.put("rpx", "${height}x${width}")
            // The pixel sizes are divided by density and truncated. For example, 2400x1080 at
            // density 2.625 gives rpx "2400x1080" and rdp "914x411".
            device.put("rdp", "${(height / density).toInt()}x${(width / density).toInt()}")
            device.put("nfc", context.isNfcSupported())
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }
        return device
    }

    override fun trackDevice() {
        val analyticsEvent =
            AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.DEVICE_INFO, deviceInfo)
        queue.putEvent(analyticsEvent)
    }

    override fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean, offset: Long) {
        val data = JSONObject()
        try {
            // The fields are joined with pipes in a fixed order, so a call with pool "poolA",
            // success, network access and offset -42 gives "poolA|true|true|-42".
            val evt = "$serverPool|$syncSucceeded|$hasNetworkAccess|$offset"
            data.put("el", evt)
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }

        val analyticsEvent =
            AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.NTP_SYNC, data)
        queue.putEvent(analyticsEvent)
    }

    override fun screenshotTaken() {
        val analyticsEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RET_SCREENSHOT)
        queue.putEvent(analyticsEvent)
    }

    override fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails) {
        // no-op
    }

    override fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean) {
        val data = JSONObject()
        try {
            // Only the client id reaches the payload; type and success are not included.
            data.put("el", teamClientId)
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event")
        }

        val analyticsEvent =
            AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.LOGIN, data)
        queue.putEvent(analyticsEvent)
    }

    override fun trackLogout(email: String, backendName: TMLoginApi.BackendName) {
    }

    override fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails) {
    }

    override fun trackTicketDetails(eventId: String) {
    }

    override fun trackWallet(eventId: String) {
    }

    override fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails) {
    }

    override fun trackPostingCancelled(ticketsNumber: Int, postingId: String) {
    }

    override fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails) {
    }

    override fun trackTransferInit(ticketsNumber: Int) {
    }

    override fun trackTransferCancel(ticketsNumber: Int) {
    }

    override fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType) {
    }

    override fun trackDatetimeChanged() {
        val analyticsEvent   = AnalyticsQueue.makeAnalyticsEvent (AnalyticsQueue.AnalyticsEventType.DATETIME_CHANGED)
        queue.putEvent(analyticsEvent )
    }

    override fun trackSecureViewNotRefreshed() {
        val analyticsEvent   = AnalyticsQueue.makeAnalyticsEvent (AnalyticsQueue.AnalyticsEventType.SECURE_VIEW_NOT_REFRESHED)
        queue.putEvent(analyticsEvent )
    }

    override fun setBatchSize(batchSize: Int) {
        queue.setBatchSize(batchSize)
    }

    override fun setApiKey(consumerKey: String) {
        queue.setApiKey(consumerKey)
    }

    override fun clearCache() {
        queue.clearCache()
    }

    override fun forceSend() {
        queue.send()
    }

    override fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?) {
        val data = JSONObject()

        // Missing ids become "-1", so isFirstTime true, a null ticketId and eventId "E1" give
        // "true|-1|E1".
        val barcode = ticketId ?: "-1"
        val evt = "${isFirstTime}|$barcode" + "|" + "${eventId ?: "-1"}"
        try {
            data.put("el", evt)
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event")
        }

        val analyticsEvent =
            AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RENDER_BARCODE, data)
        queue.putEvent(analyticsEvent)
    }

    /**
     * The queue is created on first use, which also forces deviceInfo to be built if no earlier
     * call has done so; after that, the same queue serves every method of this instance.
     */
    private val queue: AnalyticsQueue by lazy { AnalyticsQueue(context, deviceInfo) }

    companion object {
        private const val TAG = "AnalyticsQueue"

        /**
         * Synchronized on the companion object; the instance is resolved from the SDK's Koin
         * context instead of being constructed here, so callers share whatever that container
         * provides.
         */
        @get:JvmName("instanceOf")
        val instance: TmxProxyAnalyticsApi get() = getInstance()

        @Synchronized
        fun getInstance(): TmxProxyAnalyticsApi =
            TicketsSdkKoinContext.koin.get<TmxProxyAnalyticsApi>()
    }
}
