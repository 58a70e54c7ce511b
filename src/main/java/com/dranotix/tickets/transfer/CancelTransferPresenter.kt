/*
 * Drives a cancel-transfer screen. Each cancel call records analytics and then hands the request
 * to the model. clearState releases the model, after which cancel calls do nothing.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager

class CancelTransferPresenter(
    private var view: CancelTransferView?,
    args: Bundle?,
    userInfoManager: UserInfoManager,
    tokenManager: TokenManager,
    configManager: ConfigManager
) {
    private var model: CancelTransferModel? = CancelTransferModel(configManager, userInfoManager, tokenManager)
    /**
     * Analytics is set up only if the view has a context at construction time.
     */
    private val analyticsApi: AnalyticsApi? = view?.context?.let { TmxProxyAnalyticsApi.getInstance() }
    /**
     * Bundle.getInt returns 0 for a missing key, so this value is null only when no arguments were
     * given.
     */
    private val transferredTicketsCount: Int? = args?.getInt("transfer_quantity")

    fun setListener(listener: TmxCancelTransferListener?) {
        model?.setListener(listener)
    }

    fun cancelTransfer(transferId: String?, orderId: String?, source: EventSource?, streamingEvent: Boolean, eventId: String?, eventCode: String?, encodedOrderId: String?, isGlobal: Boolean) {
        view?.sendTransferCancelAnalyticEvent()
        if (transferredTicketsCount != null) {
            analyticsApi?.trackTransferCancel(transferredTicketsCount)
        }
        model?.let { safeModel ->
            safeModel.setEventSource(source)
            safeModel.cancelTransfer(transferId, orderId, source, streamingEvent, eventId, eventCode, encodedOrderId, isGlobal)
        }
    }

    fun clearState() {
        model?.clearState()
        model = null
    }
}
