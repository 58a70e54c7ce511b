/*
 * Gson-mapped member-details response, nesting the Archtics block and its related accounts; every
 * constructor parameter has a default, so fields the JSON lacks stay null or false.
 */
package com.dranotix.tickets.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The tickets API's member details: the Archtics accounts related to the signed-in member. */
class TmxAccountDetailsResponseBody(
    @SerializedName("archtics") val archtics: TmxArchticsMemberInfo? = null
) {
    class TmxArchticsMemberInfo(
        @SerializedName("related_accounts") val relatedAccounts: List<MemberRelatedAccount>? = null
    ) {
        /**
         * Serializable and a data class, so it can travel inside a MemberInfo and compares by
         * value.
         */
        data class MemberRelatedAccount(
            @SerializedName("name") val mName: String? = null,
            @SerializedName("member_id") val mMemberId: String? = null,
            @SerializedName("is_current") val mIsCurrent: Boolean = false,
            @SerializedName("is_default") val mIsDefault: Boolean = false
        ) : Serializable
    }
}
