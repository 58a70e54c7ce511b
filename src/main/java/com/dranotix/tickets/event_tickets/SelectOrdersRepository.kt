package com.dranotix.tickets.event_tickets

import android.content.Context

/** The orders the order picker offers, kept between its creation and its display. */
interface SelectOrdersRepository {
    fun getOrders(): List<OrderData>
    fun saveOrders(orders: List<OrderData>)
}

/** Builds the order picker's repository on the app's shared preferences. */
class SelectOrdersDeps(context: Context) {
    val repository: SelectOrdersRepository = SelectOrdersRepositoryImpl(
        context.getSharedPreferences(SelectOrdersRepositoryImpl.ORDERS_PREFS_KEY, Context.MODE_PRIVATE)
    )
}

/** One row of the order picker: an order id and its (section key, seats) pairs. */
data class DisplayableOrder(
    val orderId: String,
    val sections: List<Pair<String, String>>
)
