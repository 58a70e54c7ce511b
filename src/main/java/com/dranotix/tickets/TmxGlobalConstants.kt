package com.dranotix.tickets

import android.content.Context
import android.net.Uri
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The tickets API and web hosts. Every URL comes from one setting, the system property
 * [BASE_URL_PROPERTY] (the run command and the tests point it at the tickets API replacement in
 * stubs/); without it, placeholder hosts.
 */
object TmxGlobalConstants {
    const val BASE_URL_PROPERTY = "tickets.baseUrl"
    private const val DEFAULT_BASE_URL = "https://api.tickets.example"

    private var environment = TicketsSDKSingleton.SDKEnvironment.Production
    private var hostEnvironment = TicketsSDKSingleton.HostEnvironment.US
    private var webEnvironment = TicketsSDKSingleton.WebEnvironment.Production

    /** Scheme and host of the tickets API, without a trailing slash. */
    val TMX_BASE_URL: String
        get() = (System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL).trimEnd('/')
    const val TMX_URL_CONFIG = "/api"
    const val TMX_PREFIX_URL_CONFIG = "/api"
    const val SESSION_ID_HOST_VALUE = "tmx-sdk"

    /** Account-manager web pages; the team name is appended. */
    val HOST_AM_TICKETMASTER: String get() = "$TMX_BASE_URL/am/"
    val hostAmTicketmasterProdEndpoint: String get() = HOST_AM_TICKETMASTER
    val HOST_AM_DOMAIN_COOKIE: String get() = Uri.parse(TMX_BASE_URL).host.orEmpty()
    val UPSELL_WIDGET_URL: String get() = "$TMX_BASE_URL/upsell/"

    fun setEnvironment(
        env: TicketsSDKSingleton.SDKEnvironment,
        hostEnv: TicketsSDKSingleton.HostEnvironment,
        context: Context
    ) {
        environment = env
        hostEnvironment = hostEnv
    }

    fun getEnvironment(): TicketsSDKSingleton.SDKEnvironment = environment

    fun setWebEnvironment(webEnv: TicketsSDKSingleton.WebEnvironment) {
        webEnvironment = webEnv
    }
}
