/*
 * Describes the app name, API key, locale, language and environment that promo module code reads,
 * for example the language passed when mapping entities.
 */
package com.dranotix.tickets.newarchitecture.promomodules.common

interface PSDKInfo {
    val appName: String
    val apiKey: String
    val locale: String
    val language: String
    val environment: Environment

    enum class Environment {
        PROD,
        STAGING,
        PREPROD,
        OTHER
    }
}
