/*
 * Holds four children: the loading view, the PDF417 view, the QR view and the error row. Each show
 * call makes exactly one of them visible through showOnly.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dranotix.presence.databinding.SecureEntryViewBinding

/**
 * Shows the loading view until a barcode (PDF417 or QR) or the error row with its refresh button
 * takes its place.
 */
class SecureEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal val binding = SecureEntryViewBinding.inflate(LayoutInflater.from(context), this)

    /** The subtitle is the barcode's description. */
    fun showBitmap(bitmap: Bitmap?, barcodeType: BarcodeType, subtitle: String?) {
        // Every type other than QrCode is drawn in the PDF417 view.
        val barcodeView = if (barcodeType is BarcodeType.QrCode) binding.qrImageView else binding.pdf417View
        barcodeView.setImageBitmap(bitmap)
        barcodeView.contentDescription = subtitle
        showOnly(barcodeView)
    }

    fun showError(text: String, drawable: Drawable) {
        binding.errorTextView.text = text
        binding.errorImageView.setImageDrawable(drawable)
        showOnly(binding.errorLinearLayout)
    }

    private fun showOnly(view: View) {
        for (each in listOf(binding.loadingView, binding.pdf417View, binding.qrImageView, binding.errorLinearLayout)) {
            // Children are matched by identity. The other three become GONE, so they take up no
            // layout space.
            each.visibility = if (each === view) VISIBLE else GONE
        }
    }
}
