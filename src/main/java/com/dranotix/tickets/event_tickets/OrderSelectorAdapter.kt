/*
 * Turns each DisplayableOrder into one section line per (key, seats) pair, puts the first line in
 * the row's own section field, and inflates a child row for each further line into the row's
 * container. Tapping the row calls onSelected with the row's adapter position at the moment of the
 * tap.
 */
package com.dranotix.tickets.event_tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.databinding.TicketsSelectOrderItemBinding
import com.dranotix.tickets.databinding.TicketsSelectOrderSectionSeatBinding

/**
 * The order picker's rows: the order id, its first section and one line per further section.
 * A tap reports the row's position.
 */
internal class OrderSelectorAdapter(
    private val orders: List<DisplayableOrder>,
    private val onSelected: (Int) -> Unit
) : RecyclerView.Adapter<OrderSelectorAdapter.ViewHolder>() {

    class ViewHolder(val binding: TicketsSelectOrderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TicketsSelectOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        // Only the part of the key before the first underscore is kept, and the whole key when it
        // has none: ("101_5", "Seats 1-2") gives "101 Seats 1-2". trim removes the trailing space
        // when seats is empty.
        val lines = order.sections.map { (key, seats) -> "${key.substringBefore("_")} $seats".trim() }
        holder.binding.ticketsOrderId.text = order.orderId
        holder.binding.ticketsSection.text = lines.firstOrNull().orEmpty()
        // Holders are recycled, so the lines of the previously bound order must be removed or they
        // would pile up under this one.
        holder.binding.ticketsOtherSections.removeAllViews()
        lines.drop(1).forEach { line ->
            TicketsSelectOrderSectionSeatBinding.inflate(
                LayoutInflater.from(holder.itemView.context), holder.binding.ticketsOtherSections, true
            ).ticketsSection.text = line
        }
        // The position is read at tap time instead of captured at bind time, so it stays correct
        // after items move; it is RecyclerView.NO_POSITION when the row is no longer bound.
        holder.itemView.setOnClickListener { onSelected(holder.bindingAdapterPosition) }
    }
}
