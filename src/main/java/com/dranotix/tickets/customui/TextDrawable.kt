/*
 * Renders a text string, bold and centred, onto a square ARGB bitmap whose side is size pixels,
 * and wraps it as a BitmapDrawable using the context's resources.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

data class TextDrawable(
    private val context: Context,
    private val text: String,
    private val textColor: Int = Color.WHITE,
    private val size: Int,
    private val textSize: Float = 24f
) {
    fun toDrawable(): Drawable {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = textColor
            isAntiAlias = true
            this.textSize = this@TextDrawable.textSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
        val xPos = (size / 2f)
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs vertically; for example, size 100, ascent -22 and descent 6 give
        // yPos 50 + 8 = 58.
        val yPos = (size / 2f) - ((paint.descent() + paint.ascent()) / 2)
        canvas.drawText(text, xPos, yPos, paint)
        return BitmapDrawable(context.resources, bitmap)
    }
}
