/*
 * Receives the connected client on connect and a notice on disconnect.
 */
package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient

 interface CustomTabsConnectionCallback
{
    fun onConnect(client: CustomTabsClient)
    fun onDisconnect()
}
