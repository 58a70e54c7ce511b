/*
 * Adds a reflection to wide images: a bitmap with a width-to-height ratio in one of two narrow
 * bands gets a vertically flipped copy stacked above it, which doubles its height. All other
 * bitmaps are returned unchanged.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

private fun combineBitmapsVertically(topBitmap: Bitmap, bottomBitmap: Bitmap): Bitmap {
    val width = topBitmap.width
    // The width comes from the top bitmap only. In the mirror case both bitmaps are the same
    // width.
    val height = topBitmap.height + bottomBitmap.height
    val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combinedBitmap)
    canvas.drawBitmap(topBitmap, 0f, 0f, null)
    canvas.drawBitmap(bottomBitmap, 0f, topBitmap.height.toFloat(), null)
    return combinedBitmap
}

private fun mirrorBitmap(source: Bitmap): Bitmap {
    val matrix = Matrix()
    // A negative y scale flips the image upside down. createBitmap keeps the source's width and
    // height.
    matrix.preScale(1f, -1f)
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

internal fun Bitmap.mirrorImageTransformation(): Bitmap {
    // For example, 1920x1080 gives about 1.78 and 1024x768 gives about 1.33, so both are mirrored.
    // 1080x1920 gives about 0.56 and is returned as is.
    val ratio = this.width.toFloat() / this.height.toFloat()
    if (!(ratio < 1f) &&
        ((ratio > 1.7 && ratio < 1.8) || (ratio > 1.3 && ratio < 1.4))
    ) {
        val mirroredBitmap = mirrorBitmap(this)
        // The flipped copy goes on top, so 1920x1080 becomes 1920x2160.
        return combineBitmapsVertically(mirroredBitmap, this)
    } else {
        return this
    }
}
