/*
 * Assembles modern-accounts authorization URLs in two steps. buildParameters turns account data,
 * language and the injected device id into an ordered query map. appendConfigurationParameters
 * then joins that map onto the host chosen for the injected environment plus a path. Keys and
 * values are appended exactly as given, with no URL encoding.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.FastlyPreprod
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.FastlyProduction
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.FastlyQA
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.FastlyStaging
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.Preproduction
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.Production
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.QA
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.Staging
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.StagingK8s
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.TeamPreprod
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.TeamProduction
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.TeamQA
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment.TeamStaging
import com.dranotix.authenticationsdk.internal.di.Qualifiers

import java.util.UUID

class UrlQueryBuilder(
    @Qualifiers.UniqueId private val uniqueId: String,
    @Qualifiers.Environment private val environment: TMXDeploymentEnvironment
) {
    /**
     * Picks one of three auth hosts. All staging and production variants share the production
     * host, preprod variants use the preprod host, and QA variants use the QA host. The when has
     * no else branch, so every environment type must appear in one of the branches.
     */
    private fun baseUrl(deploymentEnvironment: TMXDeploymentEnvironment): String =
        when (deploymentEnvironment) {
            is Production,
            is FastlyProduction,
            is Staging,
            is StagingK8s,
            is TeamStaging,
            is TeamProduction,
            is FastlyStaging ->
                "https://auth.dranotix.com"

            is Preproduction,
            is FastlyPreprod,
            is TeamPreprod ->
                "https://auth.tmus.preprod.ticketmaster.net"

            is QA,
            is FastlyQA,
            is TeamQA ->
                "https://auth-qa.nonprod.ticketmaster.net"
        }

    /**
     * The query follows the map's iteration order. For path "/p" and params {a=1, b=null}, the
     * result is host + "/p?a=1", because entries with a null value are left out of the query.
     */
    internal fun appendConfigurationParameters(
        path: String,
        params: Map<String, String?>
    ): String {
        val builder = StringBuilder(baseUrl(environment) + path)
        // Only the first entry is prefixed with '?' and every later entry with '&'. An empty map
        // leaves just host plus path.
        params.entries.filter { it.value != null }.forEachIndexed { index, entry ->
            if (index == 0) {
                builder.append('?')
            } else {
                builder.append('&')
            }
            builder.append(entry.key).
            append('=').
            append(entry.value)
        }
        return builder.toString()
    }

    /**
     * Entries are added in insertion order, which fixes their order in the final query. The state
     * value is a new random UUID on every call. hideLeftPanel is always "true", and deviceId is
     * the injected unique id.
     */
    internal fun buildParameters(
        specificSchemeSuffix: String,
        modernAccountsData: ModernAccountsData,
        language: String
    ): Map<String, String?> =
        mutableMapOf(
            "redirect_uri" to "${modernAccountsData.redirectScheme}://$specificSchemeSuffix",
            "response_type" to "code",
            "state" to UUID.randomUUID().toString(),
            "scope" to modernAccountsData.scope,
            "lang" to language,
            "client_id" to modernAccountsData.clientId,
            "integratorId" to modernAccountsData.integratorId,
            "placementId" to modernAccountsData.placementId,
            "visualPresets" to modernAccountsData.visualPresets,
            "intSiteToken" to modernAccountsData.siteToken,
            "hideLeftPanel" to "true",
            "deviceId" to uniqueId,
        ).apply {
            // openId is added only when it is non-null, and it lands last in the query.
            modernAccountsData.openId?.let { this.put("openId", it) }
        }
}
