package com.dranotix.tickets.login.config

import com.dranotix.tickets.login.ConfigManager

/** The client's API key for the tickets API's request headers. */
class TmxLoginConfigManager(private val configManager: ConfigManager) {
    fun getConsumerApiKey(): String = configManager.consumerApiKey
}
