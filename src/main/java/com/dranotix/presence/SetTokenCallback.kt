/*
 * Starts rotating-barcode polling once clock synchronization finishes, whether it succeeds or
 * fails; both paths pass the same token, keys and Pdf417 rotating dimensions and differ only in
 * the time source handed to the view model.
 */
package com.dranotix.presence

import com.dranotix.presence.time.SecureEntryClock

import java.util.Calendar
import java.util.Date

class SetTokenCallback(
    private val fragment: SecureEntryFragment,
    private val entryData: EntryData?
) : SecureEntryClock.Callback {
    /**
     * The time provider returns the device clock corrected by the synced offset.
     */
    override fun onComplete(offset: Long, now: Date) {
        // A null entryData still starts polling, with a null token and keys; the lambda re-reads
        // the clock on each call, so an offset of 1500 yields times 1.5 seconds ahead of the
        // device.
        fragment.viewModel.startPollingRet(
            RetPollingData.Default(
                entryData?.token,
                entryData?.customerKey,
                entryData?.eventKey,
                fragment.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                fragment.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height),
                { Date(System.currentTimeMillis() + offset) }
            )
        )
    }

    // Falls back to the device clock when the time sync fails
    override fun onError() {
        fragment.viewModel.startPollingRet(
            RetPollingData.Default(
                entryData?.token,
                entryData?.customerKey,
                entryData?.eventKey,
                fragment.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                fragment.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height),
                { Calendar.getInstance().time }
            )
        )
    }
}
