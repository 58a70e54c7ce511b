/*
 * Performs the SportXR logout for the LogoutWrapper contract. It builds a logout component bound
 * to the configured SportXR, runs the remote logout and then deletes the locally saved SPORTXR
 * auth data.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent

internal class SportXRLogoutWrapper(
    private val sportXRLogoutBuilder: SportXRLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {

    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // With no SportXR configuration, nothing is called or deleted and false is returned.
        configuration.sportXR?.let {
            val component = sportXRLogoutBuilder.data(it).build()
            val result = component.logoutInteractor().logout()
            // Local data is deleted once logout returns, whatever its result, so a false server
            // logout still clears saved state.
            authDataDeleter.delete(AuthSource.SPORTXR)
            return result
        }
        return false
    }
}
