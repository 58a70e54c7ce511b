/*
 * Lists the navigation destinations for the notification screens, each serializable and
 * parcelable. Root and Main inherit Root as their root route, while NotificationPreferences
 * overrides it to return null and so has no root route.
 */
package com.drametor.aflclubs.push_notification.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class NotificationDestination : Destination {

    @Serializable
    @Parcelize
    data object Root : NotificationDestination() {
        override val name: String
            get() = "ask-notification_root"
    }

    @Serializable
    @Parcelize
    data object Main : NotificationDestination() {
        override val name: String
            get() = "ask-notification_main"
    }

    @Serializable
    @Parcelize
    data object NotificationPreferences : NotificationDestination() {
        override val name: String
            get() = "notification-preferences_root"

        override val rootRoute: Destination?
            get() = null
    }

    override val rootRoute: Destination?
        get() = Root
}
