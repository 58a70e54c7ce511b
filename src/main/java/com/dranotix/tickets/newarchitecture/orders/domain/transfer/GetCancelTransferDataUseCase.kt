/*
 * Builds a CancelTransferData from the caller's event and order details. Tokens for the host,
 * Archtics and Microflex backends are read from the token manager on each call. The order and
 * event ids are resolved by the two private helpers. The legacy send/sell flow-type use case
 * decides whether an Intent is attached. No state is kept between calls, so each result reflects
 * the tokens current when it is invoked.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase

class GetCancelTransferDataUseCase(
    private val tokenManager: TokenManager,
    private val legacySendSellButtonsModuleTransferFlowTypeUseCase: LegacySendSellButtonsModuleTransferFlowTypeUseCase
) {
    operator fun invoke(
        eventId: String,
        source: EventSource,
        encodedOrderId: String?,
        transferId: String?,
        refOrderId: String?,
        orderId: String?,
        isStreamingEvent: Boolean,
        transferQuantity: Int,
        uniqueId: String?,
        eventCode: String?,
        isGlobal: Boolean
    ): CancelTransferData {
        return CancelTransferData(
            hostAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
            archticsAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
            mfxAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX),
            transferId = transferId,
            orderId = getOrderId(
                isStreamingEvent = isStreamingEvent,
                eventId = eventId,
                orderId = orderId,
                refOrderId = refOrderId
            ),
            source = source,
            isStreamingEvent = isStreamingEvent,
            transferQuantity = transferQuantity,
            eventId = getEventId(eventId, source, uniqueId),
            eventCode = eventCode,
            encodeOrderId = encodedOrderId,
            isGlobal = isGlobal,
            intent = when (val sendSellFlowType = legacySendSellButtonsModuleTransferFlowTypeUseCase(
                eventId = eventId,
                eventSource = source,
                encodedOrderId = encodedOrderId,
                isGlobalEvent = isGlobal
            )) {
                is TransferFlowType.Web -> sendSellFlowType.intent
                // A Native flow carries no Intent, so the cancel data's intent is null and only a
                // Web result supplies one.
                TransferFlowType.Native -> null
            }
        )
    }

    /**
     * Microflex events are identified by uniqueId, which may be null, so the resulting eventId is
     * nullable; every other source keeps eventId.
     */
    private fun getEventId(eventId: String, source: EventSource, uniqueId: String?) =
        if (source == EventSource.MICROFLEX) {
            uniqueId
        } else {
            eventId
        }

    private fun getOrderId(
        isStreamingEvent: Boolean,
        eventId: String,
        orderId: String?,
        refOrderId: String?
    ): String? {
        val availableOderId = if (isStreamingEvent) refOrderId else orderId

        // Null and empty ids both fall back to eventId: a streaming event with refOrderId ""
        // yields eventId, while orderId "A1" on a non-streaming event yields "A1".
        return if (availableOderId.isNullOrEmpty()) {
            eventId
        } else {
            availableOderId
        }
    }
}
