/*
 * Shows one non-cancelable session-expired dialog and, when it is dismissed, logs out through
 * TicketsSDKSingleton and then emits on its session-expired flow from the given lifecycle scope. A
 * process-wide flag stops repeated calls from stacking dialogs.
 */
package com.dranotix.tickets.login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch

object SessionExpiredAlert {
    /**
     * Shared by all callers because the object is a singleton; it is set before showing and
     * cleared only by the positive button.
     */
    private var isDisplayed = false

    fun showFailureAlertDialog(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        if(!isDisplayed) {
            isDisplayed = true
            val dialog = AlertDialog.Builder(
                context,
                R.style.TMTicketsBrandingColorDialogStyle
            )
                .setTitle(context.getString(R.string.tickets_session_expired))
                .setMessage(context.getString(R.string.tickets_please_signed_in_again))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.tickets_session_expired_ok_button)) { dialog, _ ->
                    isDisplayed = false
                }
                // If dialog dismissed, trigger the logout operation
                .setOnDismissListener { dialog ->
                    lifecycleScope.launch {
                        // Logout is called before the emit, so it has returned by the time flow
                        // collectors are notified.
                        TicketsSDKSingleton.logout()
                        TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit)
                    }
                }.create()
            dialog.show()
        }
    }
}
