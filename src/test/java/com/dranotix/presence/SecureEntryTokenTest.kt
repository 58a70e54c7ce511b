/*
 * Holds the fixtures shared by the presence tests and checks two entry points. decodeToken turns a
 * Base64 JSON token with short keys into EntryData, or else keeps text that looks like a raw
 * barcode. setToken picks a barcode mode, and the mode helper reads that choice, or the error
 * flag, from uiState once the main looper has drained. mode also asserts that every run ends with
 * a bitmap or an error, so a token that leaves neither fails the test.
 */
package com.dranotix.presence

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/**
 * Encodes the JSON's UTF-8 bytes with standard Base64, the form that decodeToken and the fragment
 * accept.
 */
internal fun entryToken(json: String): String = Base64.getEncoder().encodeToString(json.toByteArray())

internal const val HEX_KEY = "3132333435363738393031323334353637383930" // "12345678901234567890"

/**
 * The short keys land in EntryData in the order b, t, ck, ek, dpk, dpks, rt, as the first decode
 * assertion shows. The same HEX_KEY serves as both ck and ek.
 */
internal const val ROTATING_JSON = """{"b":"BC1","t":"dG9r","ck":"$HEX_KEY","ek":"$HEX_KEY","rt":"r","dpk":"AQID","dpks":"BAUG"}"""

@RunWith(AndroidJUnit4::class)
class SecureEntryTokenTest {

    @Test
    fun decodeReadsShortKeysThenFallsBackToRawBarcodes() {
        assertEquals(
            EntryData("BC1", "dG9r", HEX_KEY, HEX_KEY, "AQID", "BAUG", "r"),
            decodeToken(entryToken(ROTATING_JSON))
        )
        // Not Base64: kept when it is a 12-18 digit barcode or a microflex one.
        assertEquals(EntryData("123456789012a"), decodeToken("123456789012a"))
        // Neither string decodes to JSON, so each one survives only through the raw-barcode
        // fallback.
        assertEquals(EntryData("AB-12.$%:"), decodeToken("AB-12.$%:"))
        assertNull(decodeToken("not a barcode!"))
        // Base64 of nothing: no JSON and no fallback.
        assertNull(decodeToken(""))
    }

    @Test
    fun setTokenPicksTheModeInOrder() {
        val rotating = entryToken(ROTATING_JSON)
        val signed = RetVersion.SignedAndEncrypted(DeviceKey(byteArrayOf(1), "SHA256withECDSA"))
        // thirdParty gives a QR code for any text, even text that decodeToken would reject.
        assertEquals(BarcodeType.QrCode, mode(SecureEntryFragment.TokenData("anything at all", thirdParty = true)))
        // This barcode alone is drawn as a QR code, while "abc-123" in the next case becomes a
        // static PDF417.
        assertEquals(BarcodeType.QrCode, mode(SecureEntryFragment.TokenData(entryToken("""{"b":"ABC123"}"""))))
        // isVoucher overrides the rotating token and forces a QR code.
        assertEquals(BarcodeType.QrCode, mode(SecureEntryFragment.TokenData(rotating, isVoucher = true)))
        assertEquals(BarcodeType.Pdf417.Static, mode(SecureEntryFragment.TokenData(entryToken("""{"b":"abc-123"}"""))))
        assertEquals(BarcodeType.Pdf417.Rotating.Default, mode(SecureEntryFragment.TokenData(rotating)))
        assertEquals(BarcodeType.Pdf417.Rotating.Encrypted, mode(SecureEntryFragment.TokenData(rotating, retVersion = RetVersion.Encrypted)))
        assertEquals(BarcodeType.Pdf417.Rotating.SignedAndEncrypted, mode(SecureEntryFragment.TokenData(rotating, retVersion = signed)))
        // A signed token without its device key fields, a suppressed one, an undecodable one.
        assertEquals("error", mode(SecureEntryFragment.TokenData(entryToken("""{"b":"B","t":"dG9r","ek":"$HEX_KEY"}"""), retVersion = signed)))
        assertEquals("error", mode(SecureEntryFragment.TokenData(rotating, retVersion = RetVersion.Suppressed)))
        assertEquals("error", mode(SecureEntryFragment.TokenData("not a barcode!")))
    }

    private fun mode(tokenData: SecureEntryFragment.TokenData): Any? {
        val viewModel = SecureEntryKoinContext.koin.get<SecureEntryViewModel>()
        setToken(viewModel, tokenData, ApplicationProvider.getApplicationContext<Context>())
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.uiState.value
        assertTrue(state.bitmap != null || state.shouldShowError)
        return if (state.shouldShowError) "error" else state.bitmap!!.first
    }
}
