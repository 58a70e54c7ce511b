/*
 * Forwards Custom Tabs service connect and disconnect events to a callback held only through a
 * WeakReference, so this connection does not keep the callback's owner alive. After that owner is
 * garbage-collected, get() returns null and events are silently dropped.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

internal class CustomTabsService(
    customTabsConnectionCallback: CustomTabsConnectionCallback
) : CustomTabsServiceConnection() {
    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? = WeakReference(customTabsConnectionCallback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        connectionCallback?.get()?.onConnect(client)
    }

    /**
     * Android calls this when the bound service's connection is lost, not on a normal unbind.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        connectionCallback?.get()?.onDisconnect()
    }
}
