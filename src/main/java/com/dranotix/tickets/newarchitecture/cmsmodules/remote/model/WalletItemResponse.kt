/*
 * Reads the Android wallet token from a CMS response and wraps it as a wallet action.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action

/**
 * Gson fills response from the JSON object under the android key.
 */
data class WalletItemResponse(
    @SerializedName("android")
    val response: Response
) {
    data class Response(val jwt: String) {
        fun toWallet(): Action.Wallet {
            return Action.Wallet(
                androidJWT = jwt
            )
        }
    }
}
