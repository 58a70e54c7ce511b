/*
 * Receives the connected client on connect and a notice on disconnect.
 */
package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient as l_2

 interface CustomTabsConnectionCallback
{
    fun onConnect(client: l_2)
    fun onDisconnect()
}
