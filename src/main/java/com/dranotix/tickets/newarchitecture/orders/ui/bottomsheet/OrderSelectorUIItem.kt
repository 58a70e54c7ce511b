package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

/**
 * Data class representing an order item in the selector UI.
 *
 * This class holds the essential details of an order item such as the ID, ticket amount,
 * seat location, and purchase date. It is used to display order details in the order selector UI.
 *
 * @param id The unique identifier of the order.
 * @param ticketAmount The amount of tickets associated with the order.
 * @param seatLocation The seat location details for the order.
 * @param purchaseDate The date when the order was purchased. Can be null if the purchase date is not available.
 *
 */
data class OrderSelectorUIItem(
    val id: String,
    val ticketAmount: Int,
    val seatLocation: String,
    val purchaseDate: String?
)
