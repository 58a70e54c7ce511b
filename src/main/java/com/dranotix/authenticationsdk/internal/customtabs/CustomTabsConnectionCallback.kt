/*
 * Hands a connected Custom Tabs client to its owner and reports when that connection is lost.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import androidx.browser.customtabs.CustomTabsClient

interface CustomTabsConnectionCallback {
    fun onConnect(client: CustomTabsClient)

    fun onDisconnect()
}
