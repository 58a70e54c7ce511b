/*
 * Holds three access token strings, each optional with an empty default.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

data class AccessTokens(
    val archticsAccessToken: String = "",
    val hostAccessToken: String = "",
    val mfxAccessToken: String = ""
)
