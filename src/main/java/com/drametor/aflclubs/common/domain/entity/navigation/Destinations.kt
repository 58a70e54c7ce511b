/*
 * Holds root and main route strings in a value that is both serializable and parcelable.
 */
package com.drametor.aflclubs.common.domain.entity.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Destinations(
    val root: String,
    val main: String,
) : Parcelable
