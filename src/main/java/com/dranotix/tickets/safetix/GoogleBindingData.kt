/*
 * Carries both ID tokens for binding, each tagged with its c_2 key.
 */
package com.dranotix.tickets.safetix

import com.google.gson.annotations.SerializedName as c_2

data class GoogleBindingData(
    @c_2("tmIdToken") val tmIdToken: String,
    @c_2("googleIdToken") val googleIdToken: String,
)
