/*
 * Builds the two pieces of the promo configuration address from PSDKInfo: a base URL picked by
 * environment and a relative JSON path made from app name and locale. The base ends with a slash
 * and the path has none, so the two join by plain concatenation.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.utils

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import java.util.Locale

class PromosUrlBuilder(
    private val psdkInfo: PSDKInfo
) {
    fun buildBaseUrl(): String = when (psdkInfo.environment) {
        PSDKInfo.Environment.PROD -> "https://app.promos.example/tmx-prod/v1/"
        PSDKInfo.Environment.STAGING -> "https://promos-test.example/tmx-prod/v1/"
        PSDKInfo.Environment.PREPROD -> "https://app.promos.example/tmx-preprod/v1/"
        else -> {
            // Any environment other than the three listed throws here instead of producing a URL,
            // so a new environment needs its own branch.
            throw IllegalArgumentException("Invalid environment")
        }
    }

    fun buildPromoUrl(): String {
        // Locale.ROOT keeps the lowercasing the same on every device locale. For example, app name
        // "MyApp" and locale "EN_US" give modules/promo/promo_myapp_android_en_us.json.
        val appName = psdkInfo.appName.lowercase(Locale.ROOT)
        val locale = psdkInfo.locale.lowercase(Locale.ROOT)
        return "modules/promo/promo_${appName}_android_${locale}.json"
    }
}
