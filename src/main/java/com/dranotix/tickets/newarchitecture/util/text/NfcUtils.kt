/*
 * Returns true only when the NFC system service exists and reports a default adapter.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.nfc.NfcManager

fun Context.isNfcSupported(): Boolean {
    val nfcManager = getSystemService(Context.NFC_SERVICE)
    return nfcManager is NfcManager && nfcManager.defaultAdapter != null
}
