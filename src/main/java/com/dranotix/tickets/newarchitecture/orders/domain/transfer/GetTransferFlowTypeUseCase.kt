/*
 * Chooses whether a ticket transfer runs natively or through a web Intent. US and Canada markets
 * defer to the legacy send/sell buttons decision. Elsewhere, the legacy web handler is used only
 * when web transfer is forced for the event source and both order ids exist; otherwise the flow is
 * Native.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase
import com.dranotix.tickets.util.locale.getWebLocale

class GetTransferFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val legacySendSellButtonsModuleTransferFlowTypeUseCase: LegacySendSellButtonsModuleTransferFlowTypeUseCase,
    private val legacyTransferSellOrdersHandlerFlowTypeUseCase: LegacyTransferSellOrdersHandlerFlowTypeUseCase
) {
    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        isGlobalEvent: Boolean,
        encodedOrderId: String?,
        uniqueOrderId: String?
    ): TransferFlowType =
        when {
            // This branch is checked first, so a US or Canada market never reaches the forced-web
            // check below.
            configManager.isUS() || configManager.isCanada() -> {
                legacySendSellButtonsModuleTransferFlowTypeUseCase(
                    eventId = eventId,
                    eventSource = eventSource,
                    isGlobalEvent = isGlobalEvent,
                    encodedOrderId = encodedOrderId
                )
            }

            // Both ids must be non-null because the legacy handler takes them as non-null Strings.
            // If either is missing, the forced-web flag is ignored and the flow falls through to
            // Native.
            configManager.isForceWebTransferEnabledForSource(eventSource) && uniqueOrderId != null && encodedOrderId != null -> {
                legacyTransferSellOrdersHandlerFlowTypeUseCase(
                    webLocaleType = configManager.locale.getWebLocale(),
                    eventSource = eventSource,
                    eventId = eventId,
                    uniqueId = uniqueOrderId,
                    encodedOrderId = encodedOrderId
                )
            }

            else -> {
                TransferFlowType.Native
            }
        }
}
