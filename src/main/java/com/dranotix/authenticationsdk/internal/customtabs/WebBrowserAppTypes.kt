/*
 * Closed set of outcomes of a browser lookup: no browsers at all, browsers but none supporting
 * Custom Tabs, or the supporting ones.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.content.pm.ResolveInfo

sealed class WebBrowserAppTypes {

    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()

    /**
     * Despite the name, this list holds ResolveInfo entries, not package name strings.
     */
    data class CustomTabCompatibleAppsAvailable(
        val packageNames: List<ResolveInfo>
    ) : WebBrowserAppTypes()

    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
}
