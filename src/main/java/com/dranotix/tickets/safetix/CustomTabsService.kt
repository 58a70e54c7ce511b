/*
 * Forwards connection events to a CustomTabsConnectionCallback: the connected client goes to
 * onConnect, and a disconnect goes to onDisconnect. Each event is forwarded only while the weak
 * reference to the callback still resolves. Otherwise the event is dropped silently.
 */
package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient as l_2
import androidx.browser.customtabs.CustomTabsServiceConnection as s_2
import android.content.ComponentName
import java.lang.ref.WeakReference

class CustomTabsService(customTabsConnectionCallback: CustomTabsConnectionCallback) : s_2() {
    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? = WeakReference(customTabsConnectionCallback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: l_2) {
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
