/*
 * Turns the configuration service's response into a typed client configuration and decides from it
 * which backends to log in to. fromApigeeResponse reads the flat response once and builds the
 * per-backend Modern Accounts data, SportXR, federated keys, MFA settings and feature flags, with
 * the venue rules built through VenueSuppressionRule. getLoginServiceCombination then looks only
 * at which of those login parts are present and produces a LoginConfiguration. Later,
 * ModernAccounts can swap in integrator and placement ids passed by the caller without changing
 * the rest.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

/**
 * The client's configuration as the configuration service sends it, grouped by login: the base
 * settings, the Modern Accounts logins per backend, SportXR, the federated keys and MFA.
 */
class TMApigeeConfig(
    val base: Base,
    val modernAccounts: ModernAccounts?,
    val sportXR: SportXR?,
    val federated: Federated?,
    val mfaConfiguration: MFAConfiguration?,
    val createExternalGuestUser: Boolean?,
    val googleStartBindingURL: String? = null,
    val googleStartBindingMarket: String? = null,
    val barcodeV2Enabled: Boolean = false,
    val transferEnabled: Boolean = false,
    val mfaHostEnabled: Boolean = false,
    val mfaArchticsEnabled: Boolean = false,
    val mfaMicroflexEnabled: Boolean = false,
    val forceHostWebTransfer: Boolean = false,
    val forceArchticsWebTransfer: Boolean = false,
    val forceMicroflexWebTransfer: Boolean = false,
    val eventsRedesignEnabled: Boolean = false,
    val ticketDetailsRedesignEnabled: Boolean = false,
    val cmsModulesEnabled: Boolean = false,
    val safetixDeviceBindingEnabled: Boolean = false,
    val useICCPFetchTickets: Boolean = false,
    val upsellAddOnsEnabled: Boolean = false,
    val venueUnsuppressRuleIdentifier: String? = null,
    val assignFlowLearnMoreURLs: Map<String, String>? = null,
    val brandLogo: String? = null,
) {
    /**
     * Parcelable so it can be passed between Android components; loginFlow and both booleans are
     * always set, while the lists may be null.
     */
    @Parcelize
    data class Base(
        val loginFlow: LoginFlow,
        val localeString: String?,
        val venueIdFilter: List<String>?,
        val attractionIdFilter: List<String>?,
        val quickLoginDisabled: Boolean,
        val allowTeamToHostSystemExchange: Boolean,
        val venueSuppressionRules: List<VenueSuppressionRule>?,
    ) : Parcelable

    /**
     * As built by fromApigeeResponse, a side is null when its consumer key is missing.
     */
    data class Federated(val host: Keys?, val archtics: Keys?) {
        /**
         * The host side never carries an apiKey, since fromApigeeResponse passes null for it.
         */
        data class Keys(
            val consumerKey: String?,
            val consumerSecret: String?,
            val redirectURL: String?,
            val apiKey: String?,
        )
    }

    companion object {
        /**
         * Most string flags are true only when they equal "true" exactly, so "TRUE", "1" or null
         * all give false. createExternalGuestUser instead uses toBoolean, which ignores case and
         * keeps null as null. ticketDetailsRedesignEnabled is true only for the value "2".
         */
        internal fun fromApigeeResponse(response: ApigeeService.ApigeeResponse): TMApigeeConfig = with(response) {
            // A missing client id or redirect scheme becomes an empty string instead of null,
            // because ModernAccountsData requires both.
            val hostData = ModernAccountsData(
                modernAccountsClientId.orEmpty(), modernAccountsPlacementId, modernAccountsIntegratorId,
                modernAccountsRedirectScheme.orEmpty(), modernAccountsScope, modernAccountsVisualPresets,
                modernAccountsIntSiteToken
            )
            // Each backend is kept only when its enabled flag is "true", and the whole object
            // becomes null when none is, so callers can test modernAccounts for null alone.
            // Archtics reuses the host redirect scheme. Mfx gets a copy of the host data so that
            // setting the mutable openId on one does not change the other.
            val modernAccounts = ModernAccounts(
                archtics = ModernAccountsData(
                    archticsModernAccountsClientId.orEmpty(), archticsModernAccountsPlacementId,
                    archticsModernAccountsIntegratorId, modernAccountsRedirectScheme.orEmpty(),
                    archticsModernAccountsScope, archticsModernAccountsVisualPresets,
                    archticsModernAccountsIntSiteToken
                ).takeIf { archticsLoginModernAccountsEnabled == "true" },
                host = hostData.takeIf { hostLoginModernAccountsEnabled == "true" },
                mfx = hostData.copy().takeIf { mfxLoginModernAccountsEnabled == "true" },
            ).takeIf { it.archtics != null || it.host != null || it.mfx != null }
            // SportXR exists only when there is a consumer key, and its presence alone switches
            // loginFlow to SportXR below.
            val sportXR = sportXRConsumerKey?.let {
                SportXR(sportXRTenantId, it, sportXRRedirectScheme, sportXRScope, sportXRCookieName, sportXRCookieDomains)
            }
            // The id filters split on commas and trim each part, so "12, 34" gives ["12", "34"],
            // while an empty string gives one empty entry. Federated is always built, even when
            // both of its sides are null.
            TMApigeeConfig(
                base = Base(
                    loginFlow = if (sportXR != null) LoginFlow.SportXR else LoginFlow.ModernAccounts,
                    localeString = locale,
                    venueIdFilter = teamVenueId?.split(",")?.map { it.trim() },
                    attractionIdFilter = teamAttractionId?.split(",")?.map { it.trim() },
                    quickLoginDisabled = disableQuickLogin == "true",
                    allowTeamToHostSystemExchange = allowTeamToHostSystemExchange == "true",
                    venueSuppressionRules = VenueSuppressionRule.fromApigeeResponse(response),
                ),
                modernAccounts = modernAccounts,
                sportXR = sportXR,
                federated = Federated(
                    host = hostConsumerKey?.let { Federated.Keys(it, hostConsumerSecret, hostRedirectURL, null) },
                    archtics = teamConsumerKey?.let { Federated.Keys(it, teamConsumerSecret, teamRedirectURL, teamApiKey) },
                ),
                mfaConfiguration = mfaAndroidClientId?.let {
                    // MFA shares the locale and the host Modern Accounts site token and visual
                    // presets rather than having its own.
                    MFAConfiguration(it, locale, modernAccountsIntSiteToken, modernAccountsVisualPresets)
                },
                createExternalGuestUser = createExternalGuestUser?.toBoolean(),
                googleStartBindingURL = googleStartBindingURL,
                googleStartBindingMarket = googleStartBindingMarket,
                barcodeV2Enabled = enableBarcodeV2 == "true",
                transferEnabled = isTransferEnabled == "true",
                mfaHostEnabled = mfaHostEnabled == "true",
                mfaArchticsEnabled = mfaArchticsEnabled == "true",
                mfaMicroflexEnabled = mfaMicroflexEnabled == "true",
                forceHostWebTransfer = forceHostWebTransfer == "true",
                forceArchticsWebTransfer = forceArchticsWebTransfer == "true",
                forceMicroflexWebTransfer = forceMicroflexWebTransfer == "true",
                eventsRedesignEnabled = isEventRedesignEnabled == "true",
                ticketDetailsRedesignEnabled = forceTicketDetailsDesignVersion == "2",
                cmsModulesEnabled = enableCMSModules == "true",
                safetixDeviceBindingEnabled = isSafetixDeviceBindingFeatureEnabled == "true",
                useICCPFetchTickets = shouldUseICCPTicketsFetch == "true",
                upsellAddOnsEnabled = upsellAddOnsEnabled == "true",
                venueUnsuppressRuleIdentifier = venueunsupressRuleIdentifier,
                assignFlowLearnMoreURLs = assignFlowLearnMoreURLs,
                brandLogo = brandLogo,
            )
        }
    }
}

enum class LoginFlow { ModernAccounts, SportXR }

/** The Modern Accounts login of each backend the client uses. */
@Parcelize
data class ModernAccounts(
    val archtics: ModernAccountsData?,
    val host: ModernAccountsData?,
    val mfx: ModernAccountsData?,
) : Parcelable {
    /** The integrator and placement ids given to the builder replace the configured ones. */
    fun fromIntegratorParameters(
        host: Map<String, String>,
        archtics: Map<String, String>,
        mfx: Map<String, String>
    ): ModernAccounts = ModernAccounts(
        archtics = this.archtics?.withParameters(archtics),
        host = this.host?.withParameters(host),
        mfx = this.mfx?.withParameters(mfx),
    )

    /**
     * Only the keys "integratorId" and "placementId" are read, and a missing key keeps the
     * configured value. Parameters for a null backend are dropped, because this is reached only
     * through a safe call.
     */
    private fun ModernAccountsData.withParameters(parameters: Map<String, String>) = copy(
        integratorId = parameters["integratorId"] ?: integratorId,
        placementId = parameters["placementId"] ?: placementId,
    )
}

/**
 * openId is the only mutable field and starts as null; it is not filled from the configuration
 * response.
 */
@Parcelize
data class ModernAccountsData(
    val clientId: String,
    val placementId: String?,
    val integratorId: String?,
    val redirectScheme: String,
    val scope: String?,
    val visualPresets: String?,
    val siteToken: String?,
    var openId: String? = null,
) : Parcelable

@Parcelize
data class SportXR(
    val clientName: String?,
    val consumerKey: String?,
    val redirectScheme: String?,
    val scope: String?,
    val cookieName: String? = null,
    val cookieDomains: List<String>? = null,
) : Parcelable

@Parcelize
data class MFAConfiguration(
    val mfaAndroidClientId: String?,
    val language: String?,
    val modernAccountsIntSiteToken: String?,
    val modernAccountsVisualPresets: String?,
) : Parcelable


/**
 * Picks backends by a fixed priority: a Modern Accounts or SportXR pair first, then a single
 * Modern Accounts or SportXR backend, and federated keys only when none of those exist. Only the
 * first match counts. With archtics, host and mfx all enabled the result is [ARCHTICS, HOST].
 * SportXR with only archtics gives [ARCHTICS], because SportXR pairs only with host or mfx. When
 * nothing is configured the list is empty.
 */
internal fun TMApigeeConfig.getLoginServiceCombination(): LoginConfiguration {
    val hasArchticsModern = this.modernAccounts?.archtics != null
    val hasHostModern = this.modernAccounts?.host != null
    val hasMfxModern = this.modernAccounts?.mfx != null
    val hasSportXRModern = this.sportXR != null
    val hasArchticsFederated = this.federated?.archtics != null
    val hasHostFederated = this.federated?.host != null

    return if (hasArchticsModern && hasHostModern) LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
    else if (hasArchticsModern && hasMfxModern) LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.MFX))
    else if (hasSportXRModern && hasHostModern) LoginConfiguration(listOf(AuthSource.SPORTXR,AuthSource.HOST))
    else if (hasSportXRModern && hasMfxModern) LoginConfiguration(listOf(AuthSource.SPORTXR,AuthSource.MFX))
    else if (hasHostModern) LoginConfiguration(listOf(AuthSource.HOST))
    else if (hasArchticsModern) LoginConfiguration(listOf(AuthSource.ARCHTICS))
    else if (hasMfxModern) LoginConfiguration(listOf(AuthSource.MFX))
    else if (hasSportXRModern) LoginConfiguration(listOf(AuthSource.SPORTXR))
    else if (hasArchticsFederated && hasHostFederated) LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
    else if (hasArchticsFederated) LoginConfiguration(listOf(AuthSource.ARCHTICS))
    else if (hasHostFederated) LoginConfiguration(listOf(AuthSource.HOST))
    else LoginConfiguration(listOf())
}
