/*
 * Defines the ladder feature's navigation destinations. Root is a singleton that every member
 * reports as its root route. Main is a screen that can carry an optional competition and season
 * selection, and both selections default to null.
 */
package com.drametor.aflclubs.ladder.navigation

import android.os.Parcelable
import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class LadderDestinations : Destination {

    override val rootRoute: Destination get() = Root

    @Serializable
    @Parcelize
    data object Root : LadderDestinations(), Parcelable {
        override val name: String = "ladder_root"
    }

    @Serializable
    @Parcelize
    data class Main(
        val selectedCompetitionId: Long? = null,
        val selectedCompSeasonId: String? = null,
    ) : LadderDestinations(), Parcelable {
        override val name: String = "ladder_main"
    }
}
