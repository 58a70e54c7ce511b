/*
 * Passes current-user lookups straight to the bridge, adding no caching or mapping.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

class CurrentUserRepository(private val psdkBridge: PSDKBridge) {
    fun getCurrentUser() = psdkBridge.getCurrentUser()
}
