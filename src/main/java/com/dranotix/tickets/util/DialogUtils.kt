/*
 * Builds and shows two modal AuroraDialog popups: one filled from a health-check record, and one
 * fixed notice about transfer recipients. Each call creates a new dialog and sets its title and
 * text. It then adds buttons in a set order, hands the caller's listener over as resultListener,
 * and shows the dialog. The listener receives an Int from the dialog, and the shown code never
 * reads it. Nothing is shared between calls, so each dialog is independent.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import kotlin.math.roundToInt

object DialogUtils {

    fun showHealthCheckDialog(context: Context, healthCheck: TmxEventListResponseBody.HealthCheck, auroraResultListener: ((Int) -> Unit)?) {
        val auroraDialog = AuroraDialog(context)
        // The title and its size of 20 are set only when the summary has text, so an empty or null
        // summary leaves the dialog's default title.
        if (!TextUtils.isEmpty(healthCheck.mSummary)) {
            auroraDialog.setTitle(healthCheck.mSummary)
            auroraDialog.setTitleSize(20)
        }
        val mSmallIcon = healthCheck.mSmallIcon
        if (!mSmallIcon.isNullOrEmpty()) {
            // The dp value is converted and then rounded, so the icon is resized to a square whose
            // width and height are the same whole number of pixels.
            val imageSize = context.dpToPx(24f).roundToInt()
            // The title icon is made visible only when there is an icon URL, and the placeholder
            // drawable shows until Picasso finishes loading.
            auroraDialog.titleIcon.visibility = View.VISIBLE
            Picasso.get()
                .load(healthCheck.mSmallIcon)
                .resize(imageSize, imageSize)
                .placeholder(R.drawable.health_check_small)
                .into(auroraDialog.titleIcon, null)
        }
        val mDescription = healthCheck.mDescription
        if (!mDescription.isNullOrEmpty()) {
            auroraDialog.setText(mDescription)
        }
        // The WHITE-style button is added before the COLOR-style one.
        auroraDialog.addButton(
            context.resources.getString(R.string.tickets_learn_more),
            AuroraDialog.ButtonStyle.WHITE)
        auroraDialog.addButton(
            context.resources.getString(R.string.tickets_got_it),
            AuroraDialog.ButtonStyle.COLOR)
        // The listener is attached before show(), so it is already in place when the dialog
        // appears.
        auroraDialog.setResultListener(auroraResultListener?.let { listener -> { _, result -> listener(result) } })
        auroraDialog.show()
    }

    fun showNeedDifferentRecipientDialog(context: Context, auroraResultListener: ((Int) -> Unit)?) {
        val auroraDialog = AuroraDialog(context)
        auroraDialog.setTitle(context.getString(R.string.tickets_transfer_pardon_the_interruption))
        auroraDialog.setText(context.getString(R.string.tickets_transfer_recipient_different_from_account_holder))
        auroraDialog.addButton(
            context.getString(R.string.tickets_transfer_ok),
            AuroraDialog.ButtonStyle.COLOR)
        auroraDialog.setResultListener(auroraResultListener?.let { listener -> { _, result -> listener(result) } })
        auroraDialog.show()
    }
}
