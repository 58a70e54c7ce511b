package com.dranotix.presence

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** Shows a PDF417 barcode bitmap. */
class Pdf417View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs)
