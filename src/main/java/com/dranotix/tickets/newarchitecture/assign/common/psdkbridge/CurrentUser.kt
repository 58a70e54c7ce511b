/*
 * Holds a user's name and optional contact details and picks one contact value.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

data class CurrentUser(
    val firstName: String,
    val lastName: String?,
    val phone: String?,
    val email: String?
) {
    /**
     * Prefers a non-empty email, else the phone even if empty, else an empty string.
     */
    fun getMailOrPhone(): String {
        var result = ""
        if (!email.isNullOrEmpty()) {
            result = email
        } else if (phone != null) {
            result = phone
        }
        return result
    }
}
