/*
 * Declares the photo gallery navigation destinations as one sealed hierarchy whose subtypes carry
 * their arguments through serialization and parcelling. Root and GalleryList inherit Root as their
 * rootRoute, while Gallery and Photo override it to null. Each subtype has a fixed name string, so
 * instances differ only by constructor arguments such as playlistId and photoId.
 */
package com.drametor.aflclubs.galleries.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class PhotoGalleriesDestinations : Destination {

    override val rootRoute: Destination? get() = Root

    /**
     * Photo Gallery root destination
     */
    @Serializable
    @Parcelize
    data object Root : PhotoGalleriesDestinations() {
        /**
         * Kept as a compile-time constant so the route string can be referenced without an
         * instance and is reused as name.
         */
        const val routeName = "photo-gallery_root"
        @Transient
        override val name: String = routeName
    }

    /**
     * Photo Galleries screen destination
     */
    @Serializable
    @Parcelize
    data class GalleryList(
        val playlistId: Long,
        val title: String?
    ) : PhotoGalleriesDestinations() {
        @Transient
        override val name: String = "photo-gallery-list_main"
    }

    /**
     * Photo Gallery destination
     */
    @Serializable
    @Parcelize
    data class Gallery(val playlistId: Long) : PhotoGalleriesDestinations() {
        @Transient
        override val name: String = "photo_gallery"

        /**
         * Null here, unlike Root and GalleryList, which inherit Root from the sealed parent.
         */
        override val rootRoute: Destination?
            get() = null

    }

    /**
     * Photo screen destination
     */
    @Serializable
    @Parcelize
    data class Photo(val photoId: Long, val playlistId: Long) : PhotoGalleriesDestinations() {
        @Transient
        override val name: String = "photo"

        override val rootRoute: Destination?
            get() = null
    }
}
