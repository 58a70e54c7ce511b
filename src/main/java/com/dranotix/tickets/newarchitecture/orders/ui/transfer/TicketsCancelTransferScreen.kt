/*
 * Bridges the Compose orders flow to the fragment-based cancel-transfer dialog. The composable
 * packs the transfer data into a Bundle under fixed string keys. A one-time effect then builds the
 * dialog from that Bundle and attaches a listener that sends the dialog's outcomes back to
 * OrdersViewModel. Finally it shows the dialog through the given FragmentManager, after the
 * listener is attached.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.transfer.CancelTransferView

import androidx.activity.result.ActivityResultLauncher

@Composable
fun TicketsCancelTransferScreen(
    ordersViewModel: OrdersViewModel,
    fragmentManager: FragmentManager,
    cancelTransferData: CancelTransferData,
    eventInfo: TmxEventListModel.EventInfo?,
    isNfcSupported: Boolean,
    activityLauncher: ActivityResultLauncher<Intent>
) {
    // The Bundle is rebuilt on every recomposition. Only the one captured by the first effect run
    // reaches the dialog, because LaunchedEffect(Unit) does not restart when cancelTransferData
    // changes.
    val cancelTransferArguments = Bundle().apply {
        // These key strings are the contract with the dialog's argument parsing. A typo compiles
        // fine and simply stores the value under a different key.
        putString("host_access_token", cancelTransferData.hostAccessToken)
        putString("archtics_access_token", cancelTransferData.archticsAccessToken)
        putString("mfx_access_token", cancelTransferData.mfxAccessToken)
        putString("transfer_id", cancelTransferData.transferId)
        putString("order_id", cancelTransferData.orderId)
        // source goes in with putSerializable, so its type must be Serializable. The other values
        // are stored as strings, booleans and one int.
        putSerializable("event_source", cancelTransferData.source)
        putBoolean("is_streaming_event", cancelTransferData.isStreamingEvent)
        putInt("transfer_quantity", cancelTransferData.transferQuantity)
        putString("event_id", cancelTransferData.eventId)
        putString("event_code", cancelTransferData.eventCode)
        putString("encode_order_id", cancelTransferData.encodeOrderId)
        putBoolean("is_global", cancelTransferData.isGlobal)
    }
    // The dialog is built and shown once, when this screen enters composition.
    LaunchedEffect(Unit) {
        val cancelTransferDialog = CancelTransferView.newInstance(cancelTransferArguments)
        // The listener gets the view model, the event info, the NFC flag and the launcher. It also
        // gets the optional intent from cancelTransferData, which it later launches to open the
        // cancel web page.
        val cancelTransferScreenListener = TicketsCancelTransferScreenListener(
            ordersViewModel,
            eventInfo,
            isNfcSupported,
            activityLauncher,
            cancelTransferData.intent
        )
        cancelTransferDialog.setListener(cancelTransferScreenListener)
        cancelTransferDialog.show(fragmentManager, cancelTransferDialog.tag)
    }
}
