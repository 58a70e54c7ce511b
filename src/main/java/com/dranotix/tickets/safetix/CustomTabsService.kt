/*
 * Forwards connection events to a CustomTabsConnectionCallback: the connected client goes to
 * onConnect, and a disconnect goes to onDisconnect. Each event is forwarded only while the weak
 * reference to the callback still resolves. Otherwise the event is dropped silently.
 */
package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import android.content.ComponentName
import java.lang.ref.WeakReference

class CustomTabsService(customTabsConnectionCallback: CustomTabsConnectionCallback) : CustomTabsServiceConnection() {
    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? = WeakReference(customTabsConnectionCallback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        if (connectionCallback?.get() != null) {
            connectionCallback?.get()?.onConnect(client)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (connectionCallback?.get() != null) {
            connectionCallback?.get()?.onDisconnect()
        }
    }
}
