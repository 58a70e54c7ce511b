/*
 * Draws a filled rectangle behind each line of text. The rectangle is sized to the measured text
 * width plus horizontal padding and placed by an integer alignment code, so it does not always
 * span the full line.
 */
package com.brightcove.player.captioning

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan

class ShadowlessBackgroundSpan(
    backgroundColor: Int,
    horizontalPadding: Int,
    textAlignment: Int
) : LineBackgroundSpan {

    /**
     * The fill colour lives in its own paint; the paint passed to drawBackground is used only to
     * measure the text.
     */
    private val mPaint: Paint = Paint().apply { color = backgroundColor }
    /**
     * One rectangle is overwritten and reused for every line drawn.
     */
    private val mBgRect: Rect = Rect()
    private val mPadding: Int = horizontalPadding
    private val mTextAlignment: Int = textAlignment

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        val textWidth: Int = Math.round(paint.measureText(text, start, end))
        val remainingWidth = canvas.width - textWidth
        // Fits the background to the text width plus padding, placed by the alignment code
        val (l, r) = when (mTextAlignment) {
            // Symmetric box: with canvas width 1000, text 400, left 0, right 1000 and padding 10,
            // this gives 290 to 710.
            4 -> left + remainingWidth / 2 - mPadding to right - remainingWidth / 2 + mPadding
            // Codes 2 and 5 anchor at left with padding only on the right; 3 and 6 mirror this at
            // right.
            2 -> left to left + textWidth + mPadding
            3 -> right - textWidth - mPadding to right
            5 -> left to left + textWidth + mPadding
            6 -> right - textWidth - mPadding to right
            else -> left to right
        }
        mBgRect[l, top, r] = bottom
        canvas.drawRect(mBgRect, mPaint)
    }
}
