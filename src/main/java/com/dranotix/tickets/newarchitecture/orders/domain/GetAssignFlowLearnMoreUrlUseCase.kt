/*
 * Builds an intent that opens the assign-flow learn-more page in a web view, using the URL from
 * PSDKBridge and falling back to a bundled string resource when that URL is null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.util.TmxWebUriHelper

class GetAssignFlowLearnMoreUrlUseCase(
    private val psdkBridge: PSDKBridge,
    private val context: Context
) {
    operator fun invoke(): Intent =
        TmxWebUriHelper.openWebUriWebView(
            context,
            psdkBridge.getAssignFlowLearnMoreURL() ?: context.getString(R.string.tickets_assign_faq_url)
        )
}
