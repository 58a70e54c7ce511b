/*
 * Chooses which resale flow builds the sell Intent, based on the configured region. Outside the
 * US, Canada and Mexico it uses LegacyTransferSellOrderResaleUseCase with the configured web
 * locale. In those three regions it uses LegacySendSellButtonsModuleResaleUseCase, which branches
 * on event source.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale

import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase
import com.dranotix.tickets.util.locale.getWebLocale

class GetResaleWebIntentUseCase(
    private val configManager: ConfigManager,
    private val legacySendSellButtonsModuleResaleUseCase: LegacySendSellButtonsModuleResaleUseCase,
    private val legacyTransferSellOrderResaleUseCase: LegacyTransferSellOrderResaleUseCase
) {
    operator fun invoke(
        eventId: String,
        orderId: String,
        encodedOrderId: String?,
        uniqueId: String?,
        eventSource: EventSource,
        isGlobalEvent: Boolean
    ): Intent {
        // This branch receives neither orderId nor uniqueId, so those values matter only when the
        // region is US, Canada or Mexico.
        return if(!configManager.isUS && !configManager.isCanada && !configManager.isMx) {
            legacyTransferSellOrderResaleUseCase.invoke(
                webLocaleType = configManager.locale.getWebLocale(),
                eventSource = eventSource,
                eventId = eventId,
                encodedOrderId = encodedOrderId,
                isGlobalEvent = isGlobalEvent
            )
        } else {
            // The full set of ids is forwarded here, because this use case builds the URL itself
            // from encodedOrderId, uniqueId and eventId.
            legacySendSellButtonsModuleResaleUseCase.invoke(
                eventId = eventId,
                orderId = orderId,
                encodedOrderId = encodedOrderId,
                uniqueId = uniqueId,
                eventSource = eventSource,
                isGlobalEvent = isGlobalEvent
            )
        }
    }
}
