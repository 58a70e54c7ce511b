package com.dranotix.tickets.login;

import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.LoginConfiguration;
import com.dranotix.authenticationsdk.ModernAccounts;
import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMApigeeConfig;
import com.dranotix.authenticationsdk.TMApigeeConfigKt;
import com.dranotix.authenticationsdk.VenueSuppressionRule;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The client's configuration as the older parts of the tickets SDK read it: the sign-in SDK's
 * configuration (handed over by TicketsSDKClient.Builder through ApigeeSetter), the client name
 * and the API key, with the market flags derived from the configured locale.
 */
public class ConfigManager {

    public static final ConfigManager instance = new ConfigManager();

    /** Whether the rotating barcode v2 is enabled for this client. */
    public boolean mBarcodeV2Enabled;

    private TMApigeeConfig config;
    private String clientName;
    private String consumerApiKey = "";
    private final ConfigurationWrapper configurationWrapper = new ConfigurationWrapper(this);

    public static ConfigManager getInstance() {
        return instance;
    }

    public synchronized void setConfiguration(TMApigeeConfig config, String clientName, String apiKey) {
        this.config = config;
        this.clientName = clientName;
        this.consumerApiKey = apiKey;
        this.mBarcodeV2Enabled = config.getBarcodeV2Enabled();
    }

    public String getConsumerApiKey() {
        return consumerApiKey;
    }

    public ConfigurationWrapper getConfigurationWrapper() {
        return configurationWrapper;
    }

    /** The configured locale, e.g. "en-us"; "en-us" when none is configured. */
    public String getLocale() {
        String locale = config != null ? config.getBase().getLocaleString() : null;
        return locale == null || locale.isEmpty() ? "en-us" : locale.replace('_', '-').toLowerCase(Locale.ROOT);
    }

    private boolean isMarket(String country) {
        return getLocale().endsWith("-" + country);
    }

    public boolean isUS() { return isMarket("us"); }
    public boolean isCanada() { return isMarket("ca"); }
    public boolean isMx() { return isMarket("mx"); }
    public boolean isNewZealand() { return isMarket("nz"); }
    public boolean isAustralia() { return isMarket("au"); }
    public boolean isUK() { return isMarket("gb"); }
    public boolean isIE() { return isMarket("ie"); }
    public boolean isAE() { return isMarket("ae"); }
    public boolean isSweden() { return isMarket("se"); }

    /** The SDK runs against the UK host environment. */
    public boolean isUKEnvironment() {
        return TicketsSDKSingleton.INSTANCE.getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK;
    }

    public boolean isClippers() {
        return clientName != null && clientName.toLowerCase(Locale.ROOT).contains("clippers");
    }

    public String getTeamDisplayName() {
        return clientName;
    }

    public String getClientId(TMLoginApi.BackendName backendName) {
        ModernAccounts accounts = config != null ? config.getModernAccounts() : null;
        if (accounts == null) return null;
        ModernAccountsData data;
        switch (backendName) {
            case ARCHTICS: data = accounts.getArchtics(); break;
            case HOST: data = accounts.getHost(); break;
            case MICROFLEX: data = accounts.getMfx(); break;
            default: data = null;
        }
        return data != null ? data.getClientId() : null;
    }

    public LoginConfiguration getLoginServiceCombination() {
        return config != null ? TMApigeeConfigKt.getLoginServiceCombination(config)
                : new LoginConfiguration(Collections.<AuthSource>emptyList());
    }

    private List<AuthSource> backends() {
        return getLoginServiceCombination().getBackendsToLogin();
    }

    public boolean isSportXR() {
        return config != null && config.getSportXR() != null;
    }

    public boolean isHostLoginEnabled() { return backends().contains(AuthSource.HOST); }
    public boolean isMfxLoginEnabled() { return backends().contains(AuthSource.MFX); }

    public boolean isArchticsOnly() {
        List<AuthSource> backends = backends();
        return backends.size() == 1 && backends.get(0) == AuthSource.ARCHTICS;
    }

    public boolean isCreateGuestExternalUser() {
        return config != null && Boolean.TRUE.equals(config.getCreateExternalGuestUser());
    }

    public SportsXRServiceSettings getSportsXRServiceSettings() {
        SportXR sportXR = config != null ? config.getSportXR() : null;
        if (sportXR == null) return null;
        return new SportsXRServiceSettings(sportXR.getConsumerKey(), sportXR.getClientName(), sportXR.getRedirectScheme(),
                sportXR.getScope(), null, sportXR.getCookieName(), sportXR.getCookieDomains());
    }

    public boolean isMfaEnabledForSource(EventSource source) {
        if (config == null) return false;
        switch (source) {
            case HOST: return config.getMfaHostEnabled();
            case ARCHTICS: return config.getMfaArchticsEnabled();
            case MICROFLEX: return config.getMfaMicroflexEnabled();
            default: return false;
        }
    }

    public boolean isForceHostWebTransfer() { return config != null && config.getForceHostWebTransfer(); }
    public boolean isForceArchticsWebTransfer() { return config != null && config.getForceArchticsWebTransfer(); }

    public boolean isForceWebTransferEnabledForSource(EventSource source) {
        switch (source) {
            case HOST: return isForceHostWebTransfer();
            case ARCHTICS: return isForceArchticsWebTransfer();
            case MICROFLEX: return config != null && config.getForceMicroflexWebTransfer();
            default: return false;
        }
    }

    public boolean isTransferEnabled() { return config != null && config.getTransferEnabled(); }
    public boolean isSafetixDeviceBindingEnabled() { return config != null && config.getSafetixDeviceBindingEnabled(); }
    public boolean getShouldUseICCPTicketsFetch() { return config != null && config.getUseICCPFetchTickets(); }
    public boolean isEventsRedesignEnabled() { return config != null && config.getEventsRedesignEnabled(); }
    public boolean isTicketDetailsRedesignEnabled() { return config != null && config.getTicketDetailsRedesignEnabled(); }
    public boolean getEnableCMSModules() { return config != null && config.getCmsModulesEnabled(); }
    public boolean getUpsellAddOnsEnabled() { return config != null && config.getUpsellAddOnsEnabled(); }

    public String getVenueUnsuppressRuleIdentifier() {
        return config != null ? config.getVenueUnsuppressRuleIdentifier() : null;
    }

    public List<VenueSuppressionRule> getVenueSuppressionRule() {
        List<VenueSuppressionRule> rules = config != null ? config.getBase().getVenueSuppressionRules() : null;
        return rules != null ? rules : Collections.<VenueSuppressionRule>emptyList();
    }

    public Map<String, String> getAssignFlowLearnMoreURLs() {
        Map<String, String> urls = config != null ? config.getAssignFlowLearnMoreURLs() : null;
        return urls != null ? urls : Collections.<String, String>emptyMap();
    }

    /** Colours of the "add to phone" banner (the fan-education colours). */
    public int getAddToPhoneBannerBackgroundColor() { return 0xFFFFFFFF; }
    public int getAddToPhoneBannerStrokeColor() { return 0xFF026CDF; }
}
