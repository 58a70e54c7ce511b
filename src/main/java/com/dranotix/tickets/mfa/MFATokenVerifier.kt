package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/** The member's device verification token (MFA), from the sign-in SDK; null when it has none. */
class MFATokenVerifier {
    suspend fun getDVT(memberId: String?): String? =
        TicketsSDKSingleton.getTMAuthentication()?.getDeviceVerificationToken(memberId.orEmpty())
}
