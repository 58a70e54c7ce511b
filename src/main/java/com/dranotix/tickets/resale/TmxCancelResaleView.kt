/*
 * A confirmation dialog for withdrawing a resale posting. The positive button reads the ticket
 * from the arguments, reports the start to the listener, and queues a DELETE for the posting. The
 * request carries member details and a token for the ticket's backend when both exist. The network
 * listener turns the reply into success or failure callbacks, while the negative button only
 * reports dismissal. Create it with newInstance, since cancelPosting requires the ticket argument.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

/** What cancelling a resale listing reports to its host. */
interface TmxCancelResaleListener {
    fun onResaleDeleteFailed()
    fun onResaleDeleteStarted()
    fun onResaleDeleteSuccess(postingId: String)
    fun onResaleDismiss()
}

/** Asks to confirm cancelling a ticket's resale listing, then deletes the posting on the tickets API. */
class TmxCancelResaleView : DialogFragment() {

    /**
     * A plain field, not saved in the arguments, so after recreation it is null until set again;
     * while null, every callback is skipped.
     */
    private var listener: TmxCancelResaleListener? = null

    fun setListener(listener: TmxCancelResaleListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_resale_cancel_title)
            .setPositiveButton(R.string.tickets_resale_cancel_confirm) { _, _ -> cancelPosting() }
            .setNegativeButton(R.string.tickets_transfer_cancel_keep) { _, _ -> listener?.onResaleDismiss() }
            .create()

    private fun cancelPosting() {
        // Throws when the ticket argument is absent, for example when the fragment was not built
        // through newInstance.
        @Suppress("DEPRECATION")
        val ticket = requireArguments().getParcelable<TmxEventTicketsResponseBody.EventTicket>(ARG_TICKET)!!
        // With no posting id the listener gets a failure and no request is sent;
        // onResaleDeleteStarted is not called in that case.
        val postingId = ticket.mPosting?.postingId ?: return run { listener?.onResaleDeleteFailed() }
        // Captured locally so the network callbacks report to the listener set at this moment,
        // even if setListener replaces it later.
        val listener = listener
        listener?.onResaleDeleteStarted()
        val backend = ticket.source?.toBackendName()
        val memberInfo = backend?.let { UserInfoManager.getInstance().getMemberInfoFromStorage(it) }
        // Empty when the ticket has no source, its source maps to no backend, or no token is
        // stored for that backend.
        val token = backend?.let { TokenManager.getInstance().getAccessToken(it) }.orEmpty()
        // Backend data is built only when member info exists and the token is non-empty; otherwise
        // null is passed on.
        val data = if (memberInfo != null && token.isNotEmpty()) TmxNetworkRequest.BackendData(memberInfo, token) else null
        val result = object : TmxNetworkRequestListener {
            // Any response counts as success, whatever its body.
            override fun onResponse(response: String?) { listener?.onResaleDeleteSuccess(postingId) }
            override fun onError(statusCode: Int, error: String?) { listener?.onResaleDeleteFailed() }
        }
        // The same backend data fills one of two positions, chosen by whether the backend is HOST
        // or ARCHTICS; for any other backend both are null.
        TmxNetworkRequestQueue.getInstance().addNewRequest(
            TmxNetworkRequest(
                Request.Method.DELETE, "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/postings/$postingId.json",
                null, TmxNetworkResponseListener(result), TmxNetworkResponseErrorListener(result),
                data.takeIf { backend == TMLoginApi.BackendName.HOST },
                data.takeIf { backend == TMLoginApi.BackendName.ARCHTICS }, null, null
            )
        )
    }

    companion object {
        private const val ARG_TICKET = "ticket"

        fun newInstance(ticket: TmxEventTicketsResponseBody.EventTicket) =
            TmxCancelResaleView().apply { arguments = bundleOf(ARG_TICKET to ticket) }
    }
}
