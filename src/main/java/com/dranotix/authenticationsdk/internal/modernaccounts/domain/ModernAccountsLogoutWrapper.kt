/*
 * Logs out of every modern-accounts source present in the configuration, then clears all stored
 * auth data. For each configured source it builds a per-source logout graph from one shared
 * component. It then runs that source's interactor with the configured locale and folds the
 * Boolean results into a single status.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent

class ModernAccountsLogoutWrapper(private val modernAccountsLogoutComponent: ModernAccountsLogoutComponent.Builder, private val authDataDeleter: AuthDataDeleter) : LogoutWrapper {

    override suspend fun logout(configuration: TMApigeeConfig): Boolean {

        // Stays true only if every configured logout succeeds
        var status = true

        // Built once so that all three per-source subcomponents come from the same parent graph.
        val component = modernAccountsLogoutComponent.build()

        // Skipped when Archtics data is absent, and a missing locale is sent as an empty string.
        configuration.modernAccounts?.archtics?.let {
            val logoutRoot = component.archticsSubcomponentLogout().data(it).build()
            val interactor = logoutRoot.logoutInteractor()
            // A failure does not stop later sources: if Archtics fails and host succeeds, host
            // still runs and the method returns false.
            if (!interactor.logout(configuration.base.localeString?:"")) status = false
        }

        configuration.modernAccounts?.host?.let {
            val logoutRoot = component.hostSubcomponentLogout().data(it).build()
            val interactor = logoutRoot.logoutInteractor()
            if (!interactor.logout(configuration.base.localeString?:"")) status = false
        }

        configuration.modernAccounts?.mfx?.let {
            val logoutRoot = component.mfxSubcomponentLogout().data(it).build()
            val interactor = logoutRoot.logoutInteractor()
            if (!interactor.logout(configuration.base.localeString?:"")) status = false
        }

        // Runs whatever the Boolean results were, so local auth data is deleted even when a remote
        // logout returned false.
        authDataDeleter.deleteAll()
        return status
    }
}
