package com.dranotix.presence

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/** Shows a QR code bitmap inside the dashed border that [QRCodeAnimator] moves while it is visible. */
class QrCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    // Null while the super constructor runs, which may already report a visibility change.
    private var animator: QRCodeAnimator? = null

    init {
        animator = QRCodeAnimator(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animator?.resetAnimation(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        animator?.drawRoundRect(canvas)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) animator?.onVisibilityChanged(visibility)
    }

    override fun onDetachedFromWindow() {
        animator?.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }
}
