/*
 * Shows a bottom sheet listing the stored orders as rows of seat sections and reports the picked
 * order to a listener. newInstance writes the orders to the repository before the fragment exists,
 * and onViewCreated reads them back from the same preferences. Each ticket becomes one row keyed
 * by its order id, and rows are then relabelled, deduplicated and sorted for OrderSelectorAdapter.
 * setListener must be called before any row is clicked, because the listener is lateinit.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment

class SelectOrdersDialogView : TmxBaseBottomSheetFragment() {

  private val upsellSectionValue = "upsellTicketType"

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setHeight(510f)
    return inflater.inflate(R.layout.tickets_select_orders_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<RecyclerView>(R.id.tickets_rv_select_orders).apply {
      layoutManager = LinearLayoutManager(requireContext())
      val deps = SelectOrdersDeps(requireContext())
      val orders = deps.repository.getOrders()
      val displayableOrders = mutableListOf<DisplayableOrder>()
      orders.forEach { order ->
        order.tickets.forEach { ticket ->
          val sections = mutableMapOf<String, String>()
          // Upsell tickets store their type description under the fixed upsellSectionValue key
          // instead of a seat location.
          if (ticket.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell) {
            sections[upsellSectionValue] = ticket.mTicketTypeDescription.toString()
          } else {
            // Section, row and whether the seat is general admission form the key: section 101,
            // row A and a reserved seat give "101_A_false".
            val sectionKey = ticket.run { "${mSectionLabel}_${mRowLabel}_${seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission}" }
            sections[sectionKey] = ticket.mSeatLabel ?: ""
          }
          // Orders without order data get an empty id, so they all fall into one group below.
          val orderLegacyId = order.order?.legacyOrderId ?: ""
          displayableOrders.add(
            DisplayableOrder(
              orderId = orderLegacyId,
              sections = sections.toList()
            )
          )
        }
      }

      val groupedDisplayableOrders = displayableOrders.groupBy { it.orderId }
      val adjustedOrders = mutableListOf<DisplayableOrder>()
      // If a group holds more than one distinct value, its upsell values become "Extras"; a group
      // where every value is the same is kept unchanged.
      groupedDisplayableOrders.values.forEach { groupedOrders ->
        if (groupedOrders.flatMap { order -> order.sections.map { it.second } }
                .distinct().size > 1) {
          adjustedOrders.addAll(groupedOrders
            .map { order -> order.copy(sections = order.sections.map { Pair(it.first, if (it.first == upsellSectionValue) "Extras" else it.second) }) })
        } else {
          adjustedOrders.addAll(groupedOrders)
        }
      }
      val uniqueOrders = mutableSetOf<String>()
      // Set.add returns false for a repeat, so only the first row with the same id and sections
      // survives.
      val sortedWithoutDuplicates = adjustedOrders.filter { uniqueOrders.add("${it.orderId}_${it.sections.joinToString { section -> "${section.first}_${section.second}" }}") }
      // Sorting on a Boolean puts rows without an upsell (false) before upsell rows and keeps
      // their order otherwise.
      val shownOrders = sortedWithoutDuplicates.sortedBy { order -> order.sections.any { it.first == upsellSectionValue } }
      adapter = OrderSelectorAdapter(shownOrders) {
        val selectedOrder = shownOrders[it]
        // The click is matched back to the full OrderData by legacy id, and nothing is sent when
        // no order matches.
        orders.find { order ->
          (order.order?.legacyOrderId ?: "") == selectedOrder.orderId
        }?.let { order ->
          orderSelectorListener.select(order)
        }
      }
    }
  }

  private lateinit var orderSelectorListener: OrderSelectorListener

  fun setListener(orderSelectorListener: OrderSelectorListener) {
    this.orderSelectorListener = orderSelectorListener
  }

  interface OrderSelectorListener {
    fun select(orderData: OrderData)
  }

  companion object {
    const val TAG = "SelectOrdersDialogView"
    fun newInstance(context: Context, orders: List<OrderData>): SelectOrdersDialogView {
      SelectOrdersDeps(context).repository.saveOrders(orders)
      return SelectOrdersDialogView()
    }
  }
}
