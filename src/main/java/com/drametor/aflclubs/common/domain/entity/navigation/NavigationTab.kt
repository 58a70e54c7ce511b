/*
 * Describes one tab by its title, icon URL and Destinations route pair, serializable and
 * parcelable like that pair.
 */
package com.drametor.aflclubs.common.domain.entity.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NavigationTab(
    val title: String,
    val iconUrl: String,
    val destinations: Destinations,
) : Parcelable
