/*
 * Supplies terms of use as a config data source, reading them from the member info held by
 * UserInfoManager.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.local

import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.termsofuse.data.ConfigTermsOfUse
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource

class TermsOfUseLocalManager(private val userInfoManager: UserInfoManager) : TermsOfUseConfigDataSource {
    override suspend fun getTermsOfUse(): ConfigTermsOfUse? {
        val archticsMember = userInfoManager.tmMemberInfo?.archticsMember
        // A result is built only when the text is present; missing member info, archtics member or
        // text all fall through to null. The version is passed before the text.
        archticsMember?.termsOfUse?.let { text ->
            return ConfigTermsOfUse(archticsMember.termsOfUseVersion, text)
        }
        return null
    }
}
