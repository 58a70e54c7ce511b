/*
 * Hosts SecureEntryFragment in a fresh Robolectric FragmentActivity for each call to show and
 * reads the resulting SecureEntryView binding. show commits the fragment synchronously with
 * commitNow, then drains the main looper, so work the fragment posts has finished before any
 * visibility or drawable is checked. One test covers two barcodes with a subtitle: a static PDF417
 * token and a raw microflex string that is drawn as a QR code. The other covers an unreadable
 * token that ends on the error row.
 */
package com.dranotix.presence

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SecureEntryFragmentTest {

    private fun show(token: String, subtitle: String?): SecureEntryView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SecureEntryFragment.newInstance(SecureEntryFragment.TokenData(token), subtitle)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The loading-view assertions expect the posted barcode work to be done already; without
        // idling, that work would still be queued.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.secureEntryView
    }

    @Test
    fun showsTheBarcodeWithItsSubtitle() {
        val view = show(entryToken("""{"b":"abc-123"}"""), "Gate 4").binding
        assertEquals(View.VISIBLE, view.pdf417View.visibility)
        assertNotNull(view.pdf417View.drawable)
        assertEquals("Gate 4", view.pdf417View.contentDescription)
        assertEquals(View.GONE, view.loadingView.visibility)
        // A microflex barcode drawn as a QR code goes without its subtitle.
        val qr = show("ABC123", "Gate 4").binding.qrImageView
        assertEquals(View.VISIBLE, qr.visibility)
        assertNull(qr.contentDescription)
    }

    @Test
    fun showsTheErrorRowForAnUnreadableToken() {
        val view = show("not a barcode!", null).binding
        assertEquals(View.VISIBLE, view.errorLinearLayout.visibility)
        assertEquals("Unable to load the barcode. Tap to try again", view.errorTextView.text.toString())
    }
}
