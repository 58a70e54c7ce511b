/*
 * Decides whether the ticket view should be hidden for a list of orders. It returns true only when
 * every ticket across all orders meets at least one listed condition: third-party resale, posted
 * or sold, transfer complete or pending, one of four delivery service types, or a voided order.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

class GetHideViewTicketsUseCase {

    operator fun invoke(orders: List<Order>): Boolean {
        val tickets = orders.flatMap { it.tickets }

        // `all` is true for no elements, so an empty order list, or orders without tickets, also
        // gives true.
        return tickets.all {
            it.thirdPartyResale ||
            it.postingStatus == Ticket.PostingStatus.POSTED ||
                    it.postingStatus == Ticket.PostingStatus.SOLD ||
                    it.transferStatus == Ticket.TransferStatus.COMPLETE ||
                    it.transferStatus == Ticket.TransferStatus.PENDING ||
                    it.deliveryInfo.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL ||
                    it.deliveryInfo.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME ||
                    it.deliveryInfo.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE ||
                    it.deliveryInfo.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD ||
                    it.isVoidedOrder
        }
    }
}
