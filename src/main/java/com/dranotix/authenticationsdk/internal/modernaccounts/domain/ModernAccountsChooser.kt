/*
 * Builds the dependency graph for one account source from the configured ModernAccounts data, or
 * returns null when no matching source is configured. Sources are checked in a fixed priority
 * order, so when several are configured the first match wins.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

class ModernAccountsChooser(private val dependencyCreator: ModernAccountsLoginComponent, private val modernAccounts: ModernAccounts) {

    fun choose(loginType: TMAuthentication.LoginType?): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        // A null loginType accepts any configured source, tried as Archtics, then host, then
        // Microflex. For example, with loginType null and only host and mfx configured, the host
        // component is built. A specific type whose data is absent yields null and does not fall
        // back to another source.
        return when {
            (loginType == null || loginType == TMAuthentication.LoginType.ARCHTICS) && modernAccounts.archtics != null -> dependencyCreator.archticsSubcomponent().modernAccountsData(modernAccounts.archtics).build()
            (loginType == null || loginType == TMAuthentication.LoginType.HOST) && modernAccounts.host != null -> dependencyCreator.hostSubcomponent().modernAccountsData(modernAccounts.host).build()
            (loginType == null || loginType == TMAuthentication.LoginType.MICROFLEX) && modernAccounts.mfx != null -> dependencyCreator.mfxSubcomponent().modernAccountsData(modernAccounts.mfx).build()
            else -> null
        }
    }

    /**
     * Ignores Archtics: host is preferred, and Microflex is used only when host data is absent.
     */
    fun chooseHost(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? = when {
        modernAccounts.host != null -> dependencyCreator.hostSubcomponent().modernAccountsData(modernAccounts.host).build()
        modernAccounts.mfx != null -> dependencyCreator.mfxSubcomponent().modernAccountsData(modernAccounts.mfx).build()
        else -> null
    }

}
