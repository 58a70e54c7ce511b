/*
 * Network model for a CMS action button, turned into the domain ActionButton by converting the
 * title, renaming the colors, defaulting enabled and choosing one action.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton

data class ActionButtonResponse(
    val analyticsValue: String,
    val title: TitleResponse,
    val color: String? = null,
    val darkColor: String? = null,
    val enabled: Boolean? = null,
    val webpageSettings: WebpageSettingsResponse? = null,
    val walletItem: WalletItemResponse? = null,
    val openInMap: OpenInMapResponse? = null,
) {
    fun toActionButton(): ActionButton {
        // A missing enabled flag becomes true, so the button stays enabled unless the response
        // disables it.
        return ActionButton(
            analyticsValue = analyticsValue,
            title = title.toText(),
            backgroundColor = color,
            backgroundDarkColor = darkColor,
            enabled = enabled ?: true,
            // The first configured action source wins
            action = when {
                webpageSettings != null -> webpageSettings.toWebPage()
                // If walletItem is set and webpageSettings is null, the wallet action wins even
                // when openInMap is present; if none is set, action is null.
                walletItem != null -> walletItem.response.toWallet()
                else -> openInMap?.toMap()
            }
        )
    }
}
