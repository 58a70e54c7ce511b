package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonClass

/** The signed-in user's account on each backend, as member/account/details.json returns it. */
@JsonClass(generateAdapter = true)
data class TMMemberInfo(
    val archticsMember: ArchticsMember? = null,
    val hostMember: HostMember? = null,
    val sportXRMember: SportXRMember? = null,
    val mfxMember: MfxMember? = null,
) {
    data class ArchticsMember(
        val localId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val termsOfUse: String? = null,
        val termsOfUseVersion: String? = null,
        val canResell: Boolean = false,
        val globalUserId: String? = null,
        val hMacId: String? = null,
        val relatedAccounts: List<RelatedAccount>? = null,
    )

    /** One of the team accounts that the member may switch to; [isCurrent] is the one in use. */
    data class RelatedAccount(
        val name: String? = null,
        val memberId: String? = null,
        val isCurrent: Boolean = false,
        val isDefault: Boolean = false,
    )

    data class HostMember(
        val id: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val globalUserId: String? = null,
        val hMacId: String? = null,
    )

    data class MfxMember(
        val id: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val globalUserId: String? = null,
        val hMacId: String? = null,
    )

    data class SportXRMember(
        val id: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
    )
}
