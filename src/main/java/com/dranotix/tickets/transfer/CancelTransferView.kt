/*
 * Confirmation dialog for cancelling a ticket transfer. The presenter is built lazily from the
 * fragment arguments and the shared user, token and config managers. On the positive button it
 * gets the transfer, order and event fields, read from the arguments under fixed keys. The
 * listener must be set before the dialog is created, because onCreateDialog copies it to the
 * presenter. The negative button only reports dismissal, and onDestroy clears the presenter's
 * state.
 */
package com.dranotix.tickets.transfer

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager

/** Asks to confirm cancelling a transfer; on yes, the presenter cancels it and reports to the listener. */
class CancelTransferView : DialogFragment() {

    private var listener: TmxCancelTransferListener? = null
    /**
     * Lazy because arguments are attached after construction, in newInstance.
     */
    private val presenter by lazy {
        CancelTransferPresenter(this, arguments, UserInfoManager.getInstance(), TokenManager.getInstance(), ConfigManager.getInstance())
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Handed over only here; a later setListener call reaches the presenter only if the dialog
        // is created again.
        presenter.setListener(listener)
        // Missing strings read as null and missing booleans as false; a non-EventSource value
        // under event_source makes the cast throw.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_transfer_cancel_title)
            .setPositiveButton(R.string.tickets_transfer_cancel_confirm) { _, _ ->
                presenter.cancelTransfer(
                    args.getString("transfer_id"), args.getString("order_id"), args.getSerializable("event_source") as EventSource?,
                    args.getBoolean("is_streaming_event"), args.getString("event_id"), args.getString("event_code"),
                    args.getString("encode_order_id"), args.getBoolean("is_global")
                )
            }
            .setNegativeButton(R.string.tickets_transfer_cancel_keep) { _, _ -> listener?.onDismissDialog() }
            .create()
    }

    /**
     * Reports the transfer-cancelled action to the shared analytics handler.
     */
    fun sendTransferCancelAnalyticEvent() {
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName)
        )
    }

    override fun onDestroy() {
        // Reading presenter here creates it if it was never used, so clearState always runs on a
        // built presenter.
        presenter.clearState()
        super.onDestroy()
    }

    companion object {
        fun newInstance(arguments: Bundle) = CancelTransferView().apply { this.arguments = arguments }
    }
}
