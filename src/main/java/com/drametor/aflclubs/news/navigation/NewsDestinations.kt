/*
 * Lists the screens of the News section as a sealed hierarchy, each reporting its fixed route
 * string as its name. Root and Main inherit Root as their rootRoute, while Article and NewsListing
 * override it to null.
 */
package com.drametor.aflclubs.news.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class NewsDestinations : Destination {

    override val rootRoute: Destination? get() = Root

    @Parcelize
    @Serializable
    data object Root : NewsDestinations() {
        override val name: String get() = routeName

        const val routeName: String = "news_root"
    }

    @Parcelize
    @Serializable
    data object Main : NewsDestinations() {
        override val name: String get() = routeName

        const val routeName: String = "news_main"
    }

    @Parcelize
    @Serializable
    data class Article(
        val articleId: Long
    ) : NewsDestinations() {
        /**
         * The articleId is not part of the name, so every Article reports "article".
         */
        override val name: String get() = routeName

        override val rootRoute: Destination?
            get() = null

        val routeName: String = "article"
    }

    @Parcelize
    @Serializable
    data class NewsListing(
        val title: String,
        val playlistId: Long?,
        val referenceExpression: String?
    ) : NewsDestinations() {
        override val name: String get() = routeName

        override val rootRoute: Destination?
            get() = null

        val routeName: String = "news_list"
    }
}
