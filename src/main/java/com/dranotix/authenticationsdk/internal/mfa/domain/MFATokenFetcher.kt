/*
 * Thin domain wrapper that passes language and memberId straight to MFATokenRepository and returns
 * the token it fetches.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository

class MFATokenFetcher(private val repository: MFATokenRepository) {
    suspend fun fetchToken(language: String, memberId: String): String? {
        return repository.fetchToken(language, memberId)
    }
}
