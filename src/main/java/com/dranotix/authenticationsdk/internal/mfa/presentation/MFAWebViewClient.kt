/*
 * Bridges the verification page and MFAViewModel: after each page load it injects a script that
 * renders the widget, using properties built from the configuration, the client properties and the
 * MFA token. The page then calls back through the methods exposed under the PresenceSDK name, and
 * each of them forwards to the view model.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAJSConfigurationInteractor

class MFAWebViewClient(
    private val viewModel: MFAViewModel,
    private val isSmartQueue: Boolean,
    mfaConfiguration: MFAConfiguration,
    clientProperties: Map<String, Any>,
    mfaToken: String
) : WebViewClient() {

    companion object {
        /**
         * The injected script calls onWidgetLoaded through this name, so it must match the name
         * the JavaScript interface is registered under.
         */
        const val JSInterface = "PresenceSDK"
    }

    private val interactor = MFAJSConfigurationInteractor(
        mfaConfiguration,
        clientProperties,
        mfaToken
    )

    private fun getJavaScript(): String {
        // The widget properties are spliced into an object literal, so getWidgetProperties must
        // return comma-separated key-value pairs without braces.
        return """var container = document.getElementById('mfaWidget');TMMFAAdapter.renderVerifyDevice({${interactor.getWidgetProperties()}}, container).then(closeWidget => { $JSInterface.onWidgetLoaded(); });"""
    }

    @JavascriptInterface
    fun onCancel() {
        viewModel.onWebViewClientCancel()
    }

    @JavascriptInterface
    fun onClose() {
        viewModel.onWebViewClientClose()
    }

    @JavascriptInterface
    fun onDeviceVerified(deviceVerificationToken: String?) {
        viewModel.setDeviceVerificationToken(deviceVerificationToken, isSmartQueue)
    }

    @JavascriptInterface
    fun onError(errorData: String?) {
        viewModel.onWebViewClientError(errorData)
    }

    @JavascriptInterface
    fun onWidgetLoaded() {
        viewModel.onHideProgressBar()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // This runs on every finished page load, reloads included.
        view?.evaluateJavascript(getJavaScript(), null)
    }
}
