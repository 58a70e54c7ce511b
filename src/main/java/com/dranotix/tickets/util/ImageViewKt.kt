/*
 * Loads a URL into an ImageView with Picasso, or shows the default drawable when the URL is null
 * or blank.
 */
@file:JvmName("ImageViewKt")

package com.dranotix.tickets.util

import android.widget.ImageView
import com.squareup.picasso.Picasso

fun ImageView.loadWithPicasso(imageUrl: String?, defaultImage: Int) {
    if (imageUrl.isNullOrBlank().not()) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        Picasso.get()
            .load(imageUrl)
            .placeholder(defaultImage)
            .resize(screenWidth, screenWidth / 2)
            .onlyScaleDown()
            .into(this, null)
    } else {
        setImageDrawable(context.getDrawable(defaultImage))
    }
}
