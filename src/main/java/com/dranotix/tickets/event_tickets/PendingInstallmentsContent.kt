/*
 * Shows the pending-installments view and sends its tap callback to the installments handler on
 * the variant view's presenter.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.Composable
import com.dranotix.tickets.event_tickets.installments.PendingInstallmentsView

@Composable
internal fun PendingInstallmentsContent(variantView: TmxSingleTicketVariantView) {
    PendingInstallmentsView(
    ) { variantView.singleTicketView.mPresenter.installmentsTapped() }
}
