/*
 * Composable content of the suspended-account dialog. It renders SuspendedAccountDlg with the
 * phone and email and three actions: dismiss, call support and email support. Each action calls a
 * companion function with the values captured when this object was built, so a tap always uses the
 * phone or email that this content was created with.
 */
package com.dranotix.tickets.eventlist

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountDlg
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch

@Composable
internal fun TmxEventListViewShowSuspendedAccountDialog1Content(
    phone: String?,
    email: String?,
    view: TmxEventListView
) {
    SuspendedAccountDlg(
        phone,
        email,
        { dismissSuspendedDialog(view) },
        { callSupport(phone, view) },
        { emailSupport(email, view) }
    )
}

    /**
     * A null address does nothing. Otherwise the address is placed after mailto: in an
     * ACTION_SENDTO intent, wrapped in a chooser with an empty title so the user picks the
     * mail app.
     */
    private fun emailSupport(s: String?, view: TmxEventListView) {
        s?.let {
            view.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$s")),
                    ""
                )
            )
        }
    }

    /**
     * A null phone does nothing. Otherwise the dialer opens, prefilled from a tel URI made
     * with Uri.fromParts; ACTION_DIAL does not place the call by itself.
     */
    private fun callSupport(s: String?, view: TmxEventListView) {
        s?.let {
            view.startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", it, null)
                )
            )
        }
    }

    /**
     * Dismisses the dialog, logs out and closes the hosting activity.
     */
    private fun dismissSuspendedDialog(view: TmxEventListView) {
        // The view model is told first. Logout and finish run only if the fragment still has
        // an activity, and finish waits until the suspending logout returns.
        view.suspendedAccountViewModel.onDismissDialog()
        view.activity?.let { activity ->
            view.lifecycleScope.launch {
                TicketsSDKSingleton.logout()
                activity.finish()
            }
        }
    }
