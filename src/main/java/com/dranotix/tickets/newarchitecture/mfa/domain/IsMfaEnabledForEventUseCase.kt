package com.dranotix.tickets.newarchitecture.mfa.domain

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/**
 * An independent use case which will just eventually check if EventSource is allowed or not
 * as per event level MFA and will return true or false
 */
class IsMfaEnabledForEventUseCase(private val configManager: ConfigManager) {
    /**
     * Delegates entirely to ConfigManager; the result is whatever its per-source MFA setting
     * returns.
     */
    operator fun invoke(source: EventSource): Boolean =
        configManager.isMfaEnabledForSource(source)
}
