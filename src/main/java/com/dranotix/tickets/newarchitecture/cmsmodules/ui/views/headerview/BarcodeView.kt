/*
 * Turns a Foreground.Barcode into an on-screen image. LoadBarcodeView centers the result of
 * createBarcodeBitmap. That function picks a ZXing writer and a requested size for the barcode
 * format, encodes the value into a bit matrix, and paints each cell black or white into an
 * ARGB_8888 bitmap. A WriterException yields null, and the view then draws nothing.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.qrcode.QRCodeWriter

@Composable
fun LoadBarcodeView(barcode: Foreground.Barcode) {
    // Box fills the available space and centers its content, so a failed encode leaves an empty
    // area rather than a collapsed one.
    Box(modifier = Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
        createBarcodeBitmap(barcode.type, barcode.value)?.let {
            // The bitmap is drawn at full width and 160dp tall whatever its pixel size, so Image's
            // default fit scaling sizes it on screen.
            Image(it.asImageBitmap(), "Barcode", Modifier.fillMaxWidth(1f).height(160.dp))
        }
    }
}

/**
 * Returns null when encoding throws WriterException; any other exception reaches the caller.
 */
fun createBarcodeBitmap(barcodeFormat: BarcodeFormat, messageToEncode: String?): Bitmap? {
    return try {
        // No hint is ever added, so every writer encodes with its default options.
        val hintsMap by lazy { mutableMapOf<EncodeHintType, Any>() }
        // Writer for the format, paired with the (width, height) to encode at
        val writerAndSize: Pair<Writer, Pair<Int, Int>> = when (barcodeFormat) {
            // These pairs are the sizes requested from the writer. The bitmap below is sized from
            // the matrix the writer actually returns, not from these numbers.
            BarcodeFormat.AZTEC -> Pair(AztecWriter(), Pair(50, 50))
            BarcodeFormat.CODABAR -> Pair(CodaBarWriter(), Pair(160, 100))
            BarcodeFormat.CODE_39 -> Pair(Code39Writer(), Pair(160, 100))
            BarcodeFormat.CODE_93 -> Pair(Code93Writer(), Pair(160, 100))
            // CODE_128 and PDF_417 request a wide, short 100x25 area. Most other linear formats
            // request 160x100.
            BarcodeFormat.CODE_128 -> Pair(Code128Writer(), Pair(100, 25))
            BarcodeFormat.DATA_MATRIX -> Pair(DataMatrixWriter(), Pair(160, 100))
            BarcodeFormat.EAN_8 -> Pair(EAN8Writer(), Pair(160, 100))
            BarcodeFormat.EAN_13 -> Pair(EAN13Writer(), Pair(160, 100))
            BarcodeFormat.ITF -> Pair(ITFWriter(), Pair(160, 100))
            BarcodeFormat.PDF_417 -> Pair(PDF417Writer(), Pair(100, 25))
            BarcodeFormat.QR_CODE -> Pair(QRCodeWriter(), Pair(50, 50))
            BarcodeFormat.UPC_A -> Pair(UPCAWriter(), Pair(160, 100))
            BarcodeFormat.UPC_E -> Pair(UPCEWriter(), Pair(160, 100))
            else -> Pair(QRCodeWriter(), Pair(160, 100))
        }

        val (writer, dimension) = writerAndSize
        val (width, height) = dimension
        val matrix = writer.encode(messageToEncode, barcodeFormat, width, height, hintsMap)
        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        // The bitmap has one pixel per matrix cell. For example, a 160x100 matrix gives a 160x100
        // pixel bitmap.
        val barcodeBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)

        // The loop makes one setPixel call per cell, 16,000 calls for 160x100. Set cells become
        // opaque black and unset cells opaque white, so no pixel stays transparent.
        for (x in 0 until matrixWidth) {
            for (y in 0 until matrixHeight) {
                barcodeBitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }

        barcodeBitmap
    } catch (exception: WriterException) {
        // Encoding failures become null, which LoadBarcodeView treats as nothing to draw.
        null
    }
}
