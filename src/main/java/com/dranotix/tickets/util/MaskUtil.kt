/*
 * Masks e-mail addresses and member ids for display, keeping a few characters at the ends and
 * putting asterisks in place of the rest. Both functions are pure string transforms and share no
 * state.
 */
package com.dranotix.tickets.util

internal object MaskUtil {
    fun maskEmailAddress(email: String): String {
        var userName: String
        var domainName: String
        // Splitting on "@" must give exactly two parts. No "@", more than one "@", or an empty
        // user or domain part all return an empty string.
        val atIndex = email.split("@")
        if (atIndex.size == 2) {
            userName = atIndex[0]
            if (userName.isEmpty()) {
                return ""
            }
            domainName = atIndex[1]
            if (domainName.isEmpty()) {
                return ""
            }
        } else {
            return ""
        }
        val maskedUserName: String
        if (userName.length < 2) {
            return "*@$domainName"
        } else if (userName.length < 6) {
            val rightOutChar = userName[userName.length - 1].toString()
            val leftOutChar = userName[0].toString()
            return "$leftOutChar***$rightOutChar@$domainName"
        } else {
            val left3: String = userName.substring(0, 3)
            val right3: String = userName.substring(userName.length - 3)
            maskedUserName = "$left3***$right3"
        }
        return "$maskedUserName@$domainName"
    }

    fun maskMemberId(memberId: String): String {
        var newId: String
        // Worked cases: "1234" gives "****34", "1234567" gives "****4567", and anything shorter
        // than two characters gives "****1" whatever its content.
        if (memberId.length < 2) {
            // in case it's too short, return something
            // simple instead of out of bounds exception
            newId = "****1"
        } else if (memberId.length <= 4) {
            // masking all but the last two characters if the length is small.
            newId = memberId.substring(memberId.length - 2)
            newId = "****$newId"
        } else if (memberId.length < 8) {
            // make sure masked Member Id not totally exposed the
            // original memberId when total length is small
            newId = memberId.substring(memberId.length - 4)
            newId = "****$newId"
        } else {
            // In case it's member id without any '.'
            if (!memberId.contains('.')) {
                // With no dot, "12345678" gives "1234****5678".
                val left: String = memberId.substring(0, 4)
                val right: String = memberId.substring(memberId.length - 4)
                newId = "$left****$right"
            } else {
                // masking the segment before the first '.'
                // and the segment after the last '.'
                newId = memberId
                // For "ab.cd.ef", the first replace gives "****.cd.ef" and the second gives
                // "****.cd.****". A single dot masks both sides, so "abcd.efgh" gives "****.****".
                // The last dot is looked up again after the first replace because the positions
                // have shifted.
                val index = newId.indexOf('.')
                if (index != -1) {
                    newId = newId.replaceRange(0, index, "****")
                }
                val indexLast = newId.lastIndexOf('.')
                if (indexLast != -1) {
                    newId = newId.replaceRange(indexLast + 1, newId.length, "****")
                }
            }
        }
        return newId
    }
}
