/*
 * Turns cancel-resale callbacks into OrdersViewModel intents, calling the view model once for each
 * intent in the order written.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.listing

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.resale.TmxCancelResaleListener

internal class TicketsCancelListingScreenListener(
    private val ordersViewModel: OrdersViewModel
) : TmxCancelResaleListener {
    /**
     * On failure, the progress dialog and alert are cleared before the generic error toast is
     * requested.
     */
    override fun onResaleDeleteFailed() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissProgressDialog)
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
        ordersViewModel(OrdersViewModel.Intent.OnGenericErrorToastRequested)
    }

    /**
     * Swaps any open alert for a progress dialog while the deletion runs.
     */
    override fun onResaleDeleteStarted() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
        ordersViewModel(OrdersViewModel.Intent.OnProgressDialogRequested)
    }

    /**
     * postingId is not used; the list is refreshed after both overlays are cleared.
     */
    override fun onResaleDeleteSuccess(postingId: String) {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
        ordersViewModel(OrdersViewModel.Intent.OnDismissProgressDialog)
        ordersViewModel(OrdersViewModel.Intent.OnRefreshRequested)
    }

    /**
     * Dismisses only the alert; a progress dialog is left as it is.
     */
    override fun onResaleDismiss() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
    }
}
