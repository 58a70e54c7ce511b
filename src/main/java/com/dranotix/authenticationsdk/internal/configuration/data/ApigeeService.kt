/*
 * Fetches a remote configuration document over HTTP and maps its JSON onto Kotlin types. Retrofit
 * builds the request from the single suspend method, with the target URL, headers and api key all
 * supplied by the caller. Moshi's generated adapters decode the body into ApigeeResponse, which
 * nests VenueSuppressionRule, which in turn nests VenueIds. Nothing here keeps state, so each call
 * is an independent request.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit generates the implementation of this interface, and the declaration carries no base
 * path, so every endpoint detail is passed in on each call.
 */
interface ApigeeService {
    @GET
    suspend fun getApigeeKeys(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Query("apikey") apiKey: String
    ): ApigeeResponse

    /**
     * Nearly every flag arrives as a nullable String rather than a Boolean, so callers have to
     * interpret the values themselves. A key absent from the JSON decodes to null, except
     * analyticsBatchSize, which falls back to 0 because the generated adapter applies the
     * constructor default; an explicit null for it fails decoding because Int is non-null. Some
     * properties differ from their JSON keys, for example useICCPFetchTickets is read into
     * shouldUseICCPTicketsFetch, so renaming a property leaves decoding unchanged, while editing a
     * Json name changes which key is read.
     */
    @JsonClass(generateAdapter = true)
    data class ApigeeResponse(
        @Json(name = "teamConsumerSecret") val teamConsumerSecret: String?,
        @Json(name = "teamConsumerKey") val teamConsumerKey: String?,
        @Json(name = "teamRedirectURL") val teamRedirectURL: String?,
        @Json(name = "teamApiKey") val teamApiKey: String?,
        @Json(name = "teamVenueId") val teamVenueId: String?,
        @Json(name = "teamAttractionId") val teamAttractionId: String?,
        @Json(name = "hostConsumerSecret") val hostConsumerSecret: String?,
        @Json(name = "hostConsumerKey") val hostConsumerKey: String?,
        @Json(name = "hostRedirectURL") val hostRedirectURL: String?,
        @Json(name = "uwdKey") val uwdKey: String?,
        @Json(name = "analyticsEnabled") val analyticsEnabled: String?,
        @Json(name = "analyticsBatchSize") val analyticsBatchSize: Int = 0,
        @Json(name = "enableBarcodeV2") val enableBarcodeV2: String?,
        @Json(name = "timePool") val timePool: String?,
        @Json(name = "gameDayEnabled") val gameDayEnabled: String?,
        @Json(name = "gameDayRedirectURL") val gameDayRedirectURL: String?,
        @Json(name = "accountSwitchEnabled") val accountSwitchEnabled: String?,
        @Json(name = "brandLogo") val brandLogo: String?,
        @Json(name = "locale") val locale: String?,
        @Json(name = "hostLoginModernAccountsEnabled") val hostLoginModernAccountsEnabled: String?,
        @Json(name = "archticsLoginModernAccountsEnabled") val archticsLoginModernAccountsEnabled: String?,
        @Json(name = "modernAccountsRedirectScheme") val modernAccountsRedirectScheme: String?,
        @Json(name = "mfaHostEnabled") val mfaHostEnabled: String?,
        @Json(name = "mfaArchticsEnabled") val mfaArchticsEnabled: String?,
        @Json(name = "mfaMicroflexEnabled") val mfaMicroflexEnabled: String?,
        @Json(name = "mfaAndroidClientId") val mfaAndroidClientId: String?,
        @Json(name = "mfaBarcodeEnabled") val mfaBarcodeEnabled: String?,
        @Json(name = "modernAccountsScope") val modernAccountsScope: String?,
        @Json(name = "modernAccountsClientId") val modernAccountsClientId: String?,
        @Json(name = "archticsModernAccountsClientId") val archticsModernAccountsClientId: String?,
        @Json(name = "modernAccountsVisualPresets") val modernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsVisualPresets") val archticsModernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsScope") val archticsModernAccountsScope: String?,
        @Json(name = "archticsModernAccountsIntSiteToken") val archticsModernAccountsIntSiteToken: String?,
        @Json(name = "archticsModernAccountsIntegratorId") val archticsModernAccountsIntegratorId: String?,
        @Json(name = "archticsModernAccountsPlacementId") val archticsModernAccountsPlacementId: String?,
        @Json(name = "modernAccountsIntSiteToken") val modernAccountsIntSiteToken: String?,
        @Json(name = "modernAccountsIntegratorId") val modernAccountsIntegratorId: String?,
        @Json(name = "modernAccountsPlacementId") val modernAccountsPlacementId: String?,
        @Json(name = "fanWalletEnabled") val fanWalletEnabled: String?,
        @Json(name = "fanEducationBackgroundColor") val fanEducationBackgroundColor: String?,
        @Json(name = "fanEducationTintColor") val fanEducationTintColor: String?,
        @Json(name = "transferTipEnabled") val transferTipEnabled: String?,
        @Json(name = "resaleTipEnabled") val resaleTipEnabled: String?,
        @Json(name = "disableQuickLogin") val disableQuickLogin: String?,
        @Json(name = "venueNextDisabled") val venueNextDisabled: String?,
        @Json(name = "sportXRConsumerKey") val sportXRConsumerKey: String?,
        @Json(name = "sportXRTenantId") val sportXRTenantId: String?,
        @Json(name = "sportXRRedirectScheme") val sportXRRedirectScheme: String?,
        @Json(name = "sportXRScope") val sportXRScope: String?,
        @Json(name = "externalModulesEnabled") val externalModulesEnabled: String?,
        @Json(name = "androidShowNewTicketsScreen_2_19_0") val androidShowNewTicketsScreen: String?,
        @Json(name = "sportXRCookieName") val sportXRCookieName: String?,
        @Json(name = "googleStartBindingURL") val googleStartBindingURL: String?,
        @Json(name = "googleStartBindingMarket") val googleStartBindingMarket: String?,
        @Json(name = "mfxLoginModernAccountsEnabled") val mfxLoginModernAccountsEnabled: String?,
        @Json(name = "createExternalGuestUser") val createExternalGuestUser: String?,
        @Json(name = "allowTeamToHostSystemExchange") val allowTeamToHostSystemExchange: String?,
        @Json(name = "useICCPFetchTickets") val shouldUseICCPTicketsFetch: String?,
        @Json(name = "venueUnsuppressRuleIdentifier") val venueunsupressRuleIdentifier: String?,
        @Json(name = "venueTicketSuppressionRules") val venueSuppressionRules: List<VenueSuppressionRule>?,
        @Json(name = "androidSafetixDeviceBindingFeatureEnabled") val isSafetixDeviceBindingFeatureEnabled: String?,
        @Json(name = "assignFlowLearnMoreURLs") val assignFlowLearnMoreURLs: Map<String, String>?,
        @Json(name = "isTransferEnabled") val isTransferEnabled: String?,
        @Json(name = "isSellButtonHidden") val isSellButtonHidden: String?,
        @Json(name = "upsellAddOnsEnabled") val upsellAddOnsEnabled: String?,
        @Json(name = "forceHostWebTransfer") val forceHostWebTransfer: String?,
        @Json(name = "forceArchticsWebTransfer") val forceArchticsWebTransfer: String?,
        @Json(name = "forceMicroflexWebTransfer") val forceMicroflexWebTransfer: String?,
        @Json(name = "sellManageListingsOverrideURL") val sellManageListingsOverrideURL: String?,
        @Json(name = "isEventRedesignEnabled") val isEventRedesignEnabled: String?,
        @Json(name = "forceEventsDesignVersion") val forceEventsDesignVersion: String?,
        @Json(name = "forceTicketDetailsDesignVersion") val forceTicketDetailsDesignVersion: String?,
        @Json(name = "forceTicketsDesignVersion") val forceTicketsDesignVersion: String?,
        @Json(name = "enableCMSModules") val enableCMSModules: String?,
        @Json(name = "disableExternalModules") val disableExternalModules: String?,
        @Json(name = "sportXRCookieDomains") val sportXRCookieDomains: List<String>?
    )

    /**
     * ruleIdentifier is the only non-null field in the nested types, so a rule with a missing or
     * null ruleIdentifier makes the generated adapter throw. That failure aborts decoding of the
     * whole ApigeeResponse instead of dropping only that rule. The JSON key venueIds is read into
     * venueDiscoveryIds.
     */
    @JsonClass(generateAdapter = true)
    data class VenueSuppressionRule(
        @Json(name = "ruleIdentifier") val ruleIdentifier: String,
        @Json(name = "appName") val appName: String?,
        @Json(name = "appURL") val appUrl: String?,
        @Json(name = "venueIds") val venueDiscoveryIds: VenueIds?
    )

    /**
     * Holds a rule's discovery id list. A missing discovery key yields null, while an empty JSON
     * array yields an empty list, so callers can tell the two cases apart.
     */
    @JsonClass(generateAdapter = true)
    data class VenueIds(
        @Json(name = "discovery") val discovery: List<String>?
    )
}
