/*
 * Builds the full authorization URL for a modern-accounts login. Both implementations hand the
 * work to UrlQueryBuilder and differ only in the redirect suffix they pass.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData

interface UrlBuilder {
    fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String

    class ArchticsModernAccountsUrlBuilder(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {

        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String =
            "/as/authorization.oauth2"
                .let { urlQueryBuilder.buildParameters("archticslogin", modernAccountsData, language) }
                .let { urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", it) }
    }

    class HostModernAccountsUrlBuilder(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {

        /**
         * Same flow as the archtics builder, except the suffix is "login", so redirect_uri becomes
         * "<redirectScheme>://login".
         */
        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String =
            "/as/authorization.oauth2"
                .let { urlQueryBuilder.buildParameters("login", modernAccountsData, language) }
                .let { urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", it) }
    }
}
