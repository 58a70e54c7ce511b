/*
 * Carries both ID tokens for binding, each tagged with its SerializedName key.
 */
package com.dranotix.tickets.safetix

import com.google.gson.annotations.SerializedName

data class GoogleBindingData(
    @SerializedName("tmIdToken") val tmIdToken: String,
    @SerializedName("googleIdToken") val googleIdToken: String,
)
