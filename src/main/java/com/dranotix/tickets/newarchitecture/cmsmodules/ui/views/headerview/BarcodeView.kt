package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cm.q6_2
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import l3.c_2
import ns.a_2
import ns.f_2
import ns.g_2
import s1.i2_2
import ug.b0_2
import us.b
import us.j_2
import us.k_2

@Composable
fun LoadBarcodeView(barcode: Foreground.Barcode) {
    Box(modifier = i2_2.d(Modifier, 1f), contentAlignment = c_2.g) {
        q6_2.a(
                createBarcodeBitmap(barcode.type, barcode.value),
                "Barcode",
                i2_2.f(i2_2.e(Modifier, 1f), 160)
        )
    }
}

/**
 * Returns null when encoding throws g_2; any other exception reaches the caller.
 */
fun createBarcodeBitmap(barcodeFormat: a_2, messageToEncode: String?): Bitmap? {
    return try {
        val hintsMap by lazy { mutableMapOf<ns.b, Any>() }
        // Writer for the format, paired with the (width, height) to encode at
        val writerAndSize: Pair<f_2, Pair<Int, Int>> = when (barcodeFormat) {
            a_2.AZTEC -> Pair(lm.v_2(28), Pair(50, 50))
            a_2.CODABAR -> Pair(b(), Pair(160, 100))
            a_2.CODE_39 -> Pair(k_2(2), Pair(160, 100))
            a_2.CODE_93 -> Pair(k_2(3), Pair(160, 100))
            a_2.CODE_128 -> Pair(k_2(1), Pair(100, 25))
            a_2.DATA_MATRIX -> Pair(po.a_2(6), Pair(160, 100))
            a_2.EAN_8 -> Pair(j_2(1), Pair(160, 100))
            a_2.EAN_13 -> Pair(j_2(0), Pair(160, 100))
            a_2.ITF -> Pair(k_2(0), Pair(160, 100))
            a_2.PDF_417 -> Pair(vs.a_2(), Pair(100, 25))
            a_2.QR_CODE -> Pair(xs.a_2(), Pair(50, 50))
            a_2.UPC_A -> Pair(b0_2(1), Pair(160, 100))
            a_2.UPC_E -> Pair(j_2(2), Pair(160, 100))
            else -> Pair(xs.a_2(), Pair(160, 100))
        }

        // Any format without its own branch uses the same writer as QR_CODE, at 160 by 100.
        val (writer, dimension) = writerAndSize
        val (width, height) = dimension
        val matrix = writer.m(messageToEncode, barcodeFormat, width, height, hintsMap)
        val matrixWidth = matrix.a
        val matrixHeight = matrix.c
        // The bitmap is sized from the matrix, not from the requested width and height, so each
        // cell maps to exactly one pixel.
        val barcodeBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)

        for (x in 0 until matrixWidth) {
            for (y in 0 until matrixHeight) {
                // Set cells become black and unset cells white, and both colors are fully opaque.
                barcodeBitmap.setPixel(x, y, if (matrix.a(x, y)) Color.BLACK else Color.WHITE)
            }
        }

        barcodeBitmap
    } catch (exception: g_2) {
        null
    }
}
