/*
 * Holds the ordered list of backends that a login should cover.
 */
package com.dranotix.authenticationsdk

internal data class LoginConfiguration(
    val backendsToLogin: List<AuthSource>,
)
