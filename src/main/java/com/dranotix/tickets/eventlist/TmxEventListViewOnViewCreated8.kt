/*
 * Reacts to session state changes from the view model. Suspended first tells the suspended-account
 * view model that the dialog is showing, then asks the view to show it with the support phone and
 * email. Active does nothing. Expired shows a branded alert whose dismissal logs out and then
 * signals sessionExpiredMutableFlow.
 */
package com.dranotix.tickets.eventlist

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch

internal class TmxEventListViewOnViewCreated8(private val view: TmxEventListView) : suspend (EventsViewModel.SessionState) -> Unit {
    override suspend fun invoke(it: EventsViewModel.SessionState) {
        when (it) {
            is EventsViewModel.SessionState.Suspended -> {
                view.suspendedAccountViewModel.showSuspendedAccountDialog()
                // phone and email are passed on as they are; in the dialog content, a null value
                // makes the matching call or email action do nothing.
                view.showSuspendedAccountDialog(it.phone, it.email)
            }

            is EventsViewModel.SessionState.Active -> {}
            is EventsViewModel.SessionState.Expired -> {
                // Because setCancelable(false) is set, back presses and taps outside do not close
                // the dialog, so the user leaves through OK. OK dismisses the dialog, and the
                // dismiss listener then launches logout in the fragment's lifecycleScope and emits
                // Unit on sessionExpiredMutableFlow only after logout returns.
                AlertDialog.Builder(view.requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
                    .setTitle(view.getString(R.string.tickets_session_expired))
                    .setMessage(view.getString(R.string.tickets_please_signed_in_again))
                    .setCancelable(false)
                    .setPositiveButton(view.getString(R.string.tickets_session_expired_ok_button),
                        DialogInterface.OnClickListener { dialog, which -> ignoreDialogClick(dialog, which) })
                    .setOnDismissListener { view.lifecycleScope.launch { TicketsSDKSingleton.logout().also { TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit) } } }
                    .create()
                    .show()
            }
        }

    }

    companion object {
        private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
            // The dialog closes itself; the logout runs in the dismiss listener.
        }
    }
}
