/*
 * Builds the property list for the MFA JavaScript widget. getWidgetProperties sets default values
 * from MFAConfiguration and the MFA token plus four callback functions. It merges in the caller's
 * clientProperties and renders the result as a JavaScript object body. The callback keys are
 * protected: client properties cannot replace them, and their values are written as raw code.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAConfiguration

internal class MFAJSConfigurationInteractor(
    private val mfaConfiguration: MFAConfiguration,
    private val clientProperties: Map<String, Any>,
    private val mfaToken: String
) {

    /**
     * The order matters: defaults first, then the merge, so client values override defaults such
     * as clientId but never the callbacks.
     */
    fun getWidgetProperties(): String {
        val javascriptProperties = getJavascriptProperties()
        val protectedKeys = getProtectedKeys()
        mergeProperties(javascriptProperties, protectedKeys)
        return buildPropertiesJson(javascriptProperties, protectedKeys)
    }

    /**
     * Null configuration values become empty strings. Each callback value is JavaScript source
     * that calls the matching method on the page's PresenceSDK object, and error and verification
     * data are passed as JSON strings.
     */
    fun getJavascriptProperties(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        put(CLIENT_ID_KEY, mfaConfiguration.mfaAndroidClientId ?: "")
        put(LANG_KEY, mfaConfiguration.language ?: "")
        put(SITE_TOKEN_KEY, mfaConfiguration.modernAccountsIntSiteToken ?: "")
        put(VISUAL_PRESETS_KEY, mfaConfiguration.modernAccountsVisualPresets ?: "")
        put(CLIENT_TOKEN_KEY, mfaToken)
        put(ON_CLOSE_KEY, "function() { PresenceSDK.$ON_CLOSE_METHOD(); }")
        put(ON_CANCEL_KEY, "function() { PresenceSDK.$ON_CANCEL_METHOD(); }")
        put(ON_ERROR_KEY, "function(errorData) { PresenceSDK.$ON_ERROR_METHOD(JSON.stringify(errorData)); }")
        put(ON_DEVICE_VERIFIED_KEY, "function(verificationData) {PresenceSDK.$ON_DEVICE_VERIFIED_METHOD(JSON.stringify(verificationData)); }")
    }

    /**
     * Changes properties in place. The protected keys are removed from a copy, so clientProperties
     * itself is untouched.
     */
    fun mergeProperties(
        properties: MutableMap<String, Any>,
        protectedKeys: Set<String>
    ) {
        // Client properties may not override the JS callbacks
        val extendedPropertiesCopy = clientProperties.toMutableMap().also {
            for (key in protectedKeys) {
                it.remove(key)
            }
        }
        properties.putAll(extendedPropertiesCopy)
    }

    /**
     * Writes comma-separated key: value pairs with no surrounding braces. For example
     * clientId="abc", count=3 and onClose="function(){...}" give clientId: 'abc',count: 3,onClose:
     * function(){...}.
     */
    fun buildPropertiesJson(
        properties: Map<String, Any>,
        protectedKeys: Set<String>
    ): String {
        val propertiesStringBuilder = StringBuilder()
        for (element in properties) {
            if (element.key in protectedKeys || element.value !is String) {
                propertiesStringBuilder.append("""${element.key}: ${element.value},""")
            } else {
                propertiesStringBuilder.append("""${element.key}: '${escapeJsString(element.value as String)}',""")
            }
        }
        // Drops the trailing comma, so properties must not be empty; getWidgetProperties always
        // passes at least nine entries.
        propertiesStringBuilder.deleteCharAt(propertiesStringBuilder.length - 1)
        return propertiesStringBuilder.toString()
    }

    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    fun getProtectedKeys(): Set<String> = setOf(
        ON_CLOSE_KEY,
        ON_CANCEL_KEY,
        ON_ERROR_KEY,
        ON_DEVICE_VERIFIED_KEY
    )

    companion object {
        private const val CLIENT_ID_KEY = "clientId"
        private const val LANG_KEY = "lang"
        private const val SITE_TOKEN_KEY = "siteToken"
        private const val VISUAL_PRESETS_KEY = "visualPresets"
        private const val CLIENT_TOKEN_KEY = "clientToken"
        private const val ON_CLOSE_KEY = "onClose"
        private const val ON_CLOSE_METHOD = "onClose"
        private const val ON_CANCEL_KEY = "onCancel"
        private const val ON_CANCEL_METHOD = "onCancel"
        private const val ON_ERROR_KEY = "onError"
        private const val ON_ERROR_METHOD = "onError"
        private const val ON_DEVICE_VERIFIED_KEY = "onDeviceVerified"
        private const val ON_DEVICE_VERIFIED_METHOD = "onDeviceVerified"
    }
}
