/*
 * Keeps the signed-in member's data in one process-wide instance: setTmMemberInfo stores the
 * sign-in SDK's member lookup with the related accounts and picks the member id, and clear empties
 * it all. getMemberInfoFromStorage turns the stored member of one backend into a MemberInfo, the
 * Archtics one carrying the chosen member id and the default-account check. The member id and its
 * dirty flag move together: an explicitly requested id sets the flag, an id taken from the
 * Archtics member clears it, and findRelatedAccount and isDefaultAccount match the id against the
 * related accounts.
 */
package com.dranotix.tickets.login;

import com.dranotix.authenticationsdk.TMMemberInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The signed-in member as the tickets SDK sees it: the sign-in SDK's member details per backend,
 * the Archtics account in use and its related accounts. Filled by UserInfoUpdater after each
 * member-details call; emptied on sign-out.
 */
public class UserInfoManager {

    /**
     * Created eagerly, so getInstance never returns null; also exposed as the public field.
     */
    public static final UserInfoManager instance = new UserInfoManager();

    /**
     * Null before the first lookup and after clear.
     */
    private TMMemberInfo tmMemberInfo;
    private List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts;
    /**
     * The chosen Archtics member id, which after an account switch may differ from the Archtics
     * member's local id.
     */
    private String memberId;
    /**
     * True when memberId came from an explicit request or from doSwitchAccount; false when it came
     * from the stored member or after clear.
     */
    private boolean memberIdDirty;

    public static UserInfoManager getInstance() {
        return instance;
    }

    /** Archtics member ids are "<account id>.<suffix>"; the account id is the part before the dot. */
    public static String getArchticsAccountId(String memberId) {
        // "12345.6" gives "12345"; "12345" without a dot is returned whole, as is ".5", since the
        // dot must be past index 0; null or empty gives null.
        if (memberId == null || memberId.isEmpty()) return null;
        int dot = memberId.indexOf('.');
        return dot > 0 ? memberId.substring(0, dot) : memberId;
    }

    public TMMemberInfo getTmMemberInfo() {
        return tmMemberInfo;
    }

    /** Stores a member lookup; an explicit member id (account switch) wins over the default account. */
    public synchronized void setTmMemberInfo(TMMemberInfo info, String requestedMemberId,
            List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> related) {
        // Member and related accounts are replaced together, so a lookup without related accounts
        // drops any earlier list.
        tmMemberInfo = info;
        relatedAccounts = related;
        // An empty requested id counts as none, so the id falls back to the Archtics member's
        // local id, or null for a member without Archtics.
        if (requestedMemberId != null && !requestedMemberId.isEmpty()) {
            memberId = requestedMemberId;
            memberIdDirty = true;
        } else {
            memberId = info != null && info.getArchticsMember() != null ? info.getArchticsMember().getLocalId() : null;
            memberIdDirty = false;
        }
    }

    /**
     * Back to the initial state: afterwards getMemberId reads empty and isDefaultAccount reads
     * true.
     */
    public synchronized void clear() {
        tmMemberInfo = null;
        relatedAccounts = null;
        memberId = null;
        memberIdDirty = false;
    }

    public MemberInfo getMemberInfoFromStorage(TMLoginApi.BackendName backendName) {
        // Reads the field once into a local, so the null check and later reads see the same object
        // even if clear runs meanwhile.
        TMMemberInfo info = tmMemberInfo;
        if (info == null) return null;
        switch (backendName) {
            case ARCHTICS: {
                TMMemberInfo.ArchticsMember m = info.getArchticsMember();
                if (m == null) return null;
                // The chosen id, falling back to the local id, becomes MemberInfo's id, while the
                // local id is passed separately, so after a switch the two differ.
                String id = memberId != null ? memberId : m.getLocalId();
                // Only the Archtics entry carries resale, terms of use, the computed
                // default-account flag and the related accounts; a null terms flag counts as
                // false.
                return new MemberInfo(id, fullName(m.getFirstName(), m.getLastName()), m.getFirstName(), m.getLastName(),
                        m.getEmail(), m.getPhone(), m.getLocalId(), m.getGlobalUserId(), m.getHMacId(), null, null,
                        false, m.getCanResell(), Boolean.TRUE.equals(m.getTermsOfUse()), isDefaultAccount(), true,
                        m.getTermsOfUseVersion(), relatedAccounts, null);
            }
            case HOST: {
                TMMemberInfo.HostMember m = info.getHostMember();
                if (m == null) return null;
                // Host and Microflex members use their own id as both id and local id, and always
                // count as default and current account.
                return new MemberInfo(m.getId(), fullName(m.getFirstName(), m.getLastName()), m.getFirstName(), m.getLastName(),
                        m.getEmail(), m.getPhone(), m.getId(), m.getGlobalUserId(), m.getHMacId(), null, null,
                        false, false, false, true, true, null, null, null);
            }
            case MICROFLEX: {
                TMMemberInfo.MfxMember m = info.getMfxMember();
                if (m == null) return null;
                return new MemberInfo(m.getId(), fullName(m.getFirstName(), m.getLastName()), m.getFirstName(), m.getLastName(),
                        m.getEmail(), m.getPhone(), m.getId(), m.getGlobalUserId(), m.getHMacId(), null, null,
                        false, false, false, true, true, null, null, null);
            }
            // Every other backend, not only SportXR, reads the SportXR member, which has no phone,
            // global user id or hmac id.
            default: {
                TMMemberInfo.SportXRMember m = info.getSportXRMember();
                if (m == null) return null;
                return new MemberInfo(m.getId(), fullName(m.getFirstName(), m.getLastName()), m.getFirstName(), m.getLastName(),
                        m.getEmail(), null, m.getId(), null, null, null, null,
                        false, false, false, true, true, null, null, null);
            }
        }
    }

    private static String fullName(String first, String last) {
        // Missing parts become empty before joining and trimming: ("Ann", null) gives "Ann", and
        // (null, null) gives null rather than an empty string.
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        return name.isEmpty() ? null : name;
    }

    /** The Archtics member id whose tickets are shown; empty while none is chosen (a host-only member). */
    @androidx.annotation.NonNull
    public String getMemberId() {
        // An unset id reads as empty, which keeps the NonNull promise.
        return memberId == null ? "" : memberId;
    }

    /** The member id in use, taken from the stored member when none was chosen yet. */
    public synchronized String updateAndGetMemberId() {
        // Fills memberId from the Archtics member only when nothing is set, leaving the dirty flag
        // alone; still null when there is no Archtics member.
        if (memberId == null && tmMemberInfo != null && tmMemberInfo.getArchticsMember() != null) {
            memberId = tmMemberInfo.getArchticsMember().getLocalId();
        }
        return memberId;
    }

    /** True once another related account than the default was chosen. */
    public boolean isMemberIdDirty() {
        return memberIdDirty;
    }

    /** True while the account in use is the member's default account (or there are no related accounts). */
    public boolean isDefaultAccount() {
        // With no related accounts or no chosen id, the account counts as default.
        if (relatedAccounts == null || relatedAccounts.isEmpty() || memberId == null) return true;
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount account = findRelatedAccount(memberId);
        // An id missing from the related list also counts as default; only a matching account
        // whose is_default is false gives false.
        return account == null || account.getMIsDefault();
    }

    public String getGlobalUserId() {
        TMMemberInfo info = tmMemberInfo;
        if (info == null) return null;
        // Tries the host member, then Archtics, then Microflex, taking the first non-null global
        // user id; the SportXR member is never consulted.
        if (info.getHostMember() != null && info.getHostMember().getGlobalUserId() != null) {
            return info.getHostMember().getGlobalUserId();
        }
        if (info.getArchticsMember() != null && info.getArchticsMember().getGlobalUserId() != null) {
            return info.getArchticsMember().getGlobalUserId();
        }
        return info.getMfxMember() != null ? info.getMfxMember().getGlobalUserId() : null;
    }

    public List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> getRelatedAccounts() {
        return relatedAccounts;
    }

    public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount findRelatedAccount(String id) {
        if (relatedAccounts == null || id == null) return null;
        for (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount account : relatedAccounts) {
            // Exact, case-sensitive match; with duplicate member ids the first in list order wins.
            if (id.equals(account.getMMemberId())) return account;
        }
        return null;
    }

    /**
     * Starts an account switch: the chosen account's member details are loaded next
     * (TicketsSDKSingleton.getEventsFragmentByMemberId), so this only marks the id as chosen.
     */
    public void doSwitchAccount(Function2<Boolean, String, Unit> callback) {
        // memberId itself is unchanged; the callback runs on the caller's thread before this
        // method returns, with true and a null second value.
        memberIdDirty = true;
        callback.invoke(true, null);
    }

    /** One backend's member, as the screens and request headers use it. */
    public static class MemberInfo implements java.io.Serializable {
        /**
         * Immutable once built; every builder in this class passes null postal code, country code
         * and nickname, and false for doNotSell.
         */
        private final String id;
        private final String name;
        private final String firstName;
        private final String lastName;
        private final String email;
        private final String phone;
        private final String localId;
        private final String globalUserId;
        private final String hmacId;
        private final String postalCode;
        private final String countryCode;
        private final boolean doNotSell;
        private final boolean canResell;
        private final boolean termsOfUse;
        private final boolean defaultAccount;
        private final boolean currentAccount;
        private final String termsOfUseVersion;
        private final List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts;
        private final String nickname;

        /**
         * Nineteen positional arguments in field order; several neighbours share a type, so a
         * swapped pair still compiles.
         */
        public MemberInfo(String id, String name, String firstName, String lastName, String email, String phone,
                String localId, String globalUserId, String hmacId, String postalCode, String countryCode,
                boolean doNotSell, boolean canResell, boolean termsOfUse, boolean defaultAccount, boolean currentAccount,
                String termsOfUseVersion,
                List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts,
                String nickname) {
            this.id = id;
            this.name = name;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phone = phone;
            this.localId = localId;
            this.globalUserId = globalUserId;
            this.hmacId = hmacId;
            this.postalCode = postalCode;
            this.countryCode = countryCode;
            this.doNotSell = doNotSell;
            this.canResell = canResell;
            this.termsOfUse = termsOfUse;
            this.defaultAccount = defaultAccount;
            this.currentAccount = currentAccount;
            this.termsOfUseVersion = termsOfUseVersion;
            // The list is stored as given, not copied here.
            this.relatedAccounts = relatedAccounts;
            this.nickname = nickname;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public String getFirstName() { return firstName; }
        public String getLastName() { return lastName; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
        public String getLocalId() { return localId; }
        public String getGlobalUserId() { return globalUserId; }
        public String getHmacId() { return hmacId; }
        public String getPostalCode() { return postalCode; }
        public String getCountryCode() { return countryCode; }
        public boolean isDoNotSell() { return doNotSell; }
        public boolean getCanResell() { return canResell; }
        public boolean getTermsOfUse() { return termsOfUse; }
        public boolean isDefaultAccount() { return defaultAccount; }
        public boolean isCurrentAccount() { return currentAccount; }
        public String getTermsOfUseVersion() { return termsOfUseVersion; }
        public List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> getRelatedAccounts() { return relatedAccounts; }
        public String getNickname() { return nickname; }
    }
}
