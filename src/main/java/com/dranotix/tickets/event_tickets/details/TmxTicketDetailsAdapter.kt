/*
 * Shows one ticket's details as a RecyclerView list of label/value rows that
 * TmxTicketDetailsHelper.getTicketData builds. The second element of each row's pair picks the
 * view type in getItemViewType. onCreateViewHolder inflates the layout and holder for that type,
 * and onBindViewHolder fills the holder after checking its class. The row list is built lazily on
 * first access and later cleared and refilled in place by swapData, which redraws the whole list.
 * A row whose value fits none of the known kinds falls back to the standard label/value layout.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.ConfigManager

/**
 * The constructor arguments are captured by the lazy values initializer, so getTicketData runs
 * with them only when values is first read, usually through getItemCount.
 */
class TmxTicketDetailsAdapter(context: Context, ticketData: TmxEventTicketsResponseBody.EventTicket) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        private const val STANDARD_SECTION = 0
        private const val PRICE_SECTION = 1
        private const val HOST_USCA_WITH_GA_SECTION = 2
        private const val TERMS_SECTION = 3
    }

    private val configManager by lazy { ConfigManager.getInstance() }

    /**
     * toMutableList makes a list that swapData can clear and refill without replacing the
     * property.
     */
    private val values by lazy { TmxTicketDetailsHelper.getTicketData(configManager,context,ticketData).toMutableList() }

    override fun getItemViewType(position: Int): Int {
        val item = values[position].second
        if (item is String) return STANDARD_SECTION

        // Only the first element is type-checked; bind later drops non-BreakdownPrice elements
        // with filterIsInstance. An empty list fails this check, returns -1 and is shown in the
        // standard layout, where its value view is hidden because it is not a String.
        if (item is List<*> && item.isNotEmpty() && item[0] is TmxEventTicketsResponseBody.BreakdownPrice)
            return PRICE_SECTION

        if(item is TicketDetailsHostUSCAWithGA)
            return HOST_USCA_WITH_GA_SECTION

        if(item is TmxTicketDetailsHelper.TermsAndConditions)
            return TERMS_SECTION

        // Unknown kinds reach the else branches of onCreateViewHolder, so -1 yields a standard
        // ViewHolder.
        return -1
    }

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (values[position])
        if (holder is ViewHolder) {
            // The key must be a CharSequence, otherwise this cast throws ClassCastException.
            holder.ticketAttributeKey.text = item.first as CharSequence
            val fieldValue = item.second
            // An empty string or any non-String value hides the value view.
            if (fieldValue is String && fieldValue.isNotEmpty()) {
                holder.ticketAttributeValue.text = fieldValue
                holder.ticketAttributeValue.visibility = View.VISIBLE
            } else
                holder.ticketAttributeValue.visibility = View.GONE
        } else if (holder is PriceViewHolder) {
            holder.apply {
                (item.first as CharSequence).let {
                    ticketAttributeKey.text = it
                }
                // Holders are recycled, so price rows added by an earlier bind are removed first;
                // otherwise rows would pile up on each rebind.
                if (priceLayout.childCount > 0) {
                    priceLayout.removeAllViews()
                }
            }
            (item.second as? List<*>)?.filterIsInstance<TmxEventTicketsResponseBody.BreakdownPrice>()
                    ?.forEachIndexed { index, breakdownPriceItem ->
                        val view = holder.itemView.context.let {
                            //Custom view
                            PriceBreakdownItemView(it).apply {
                                holder.priceLayout.addView(this)
                            }
                        }
                        // A Specified description is read from its string resource, an Unspecified
                        // one uses its raw text, and null passes through as null.
                        view.bind(breakdownPriceItem.description.let {
                            when (it) {
                                is TmxEventTicketsResponseBody.BreakdownPrice.Description.Specified ->
                                    holder.itemView.context.resources.getString(it.stringRes)
                                is TmxEventTicketsResponseBody.BreakdownPrice.Description.Unspecified ->
                                    it.text
                                null -> null
                            }
                        }, breakdownPriceItem.currency, breakdownPriceItem.amount)

                        // With three prices, indices 0 to 2 are bound and index 2 equals
                        // lastIndex, so the third view gets the total style.
                        if (index == (item.second as List<*>).lastIndex) {
                            // Last item in list, total
                            view.setTotalStyle()
                        }
                    }
        } else if (holder is HostUSCAWithGAViewHolder) {
            // If the cast fails, the safe cast sets the text to null.
            holder.seatTextView.text = (item.second as? TicketDetailsHostUSCAWithGA)?.section
        }
        else if(holder is TermsViewHolder){
            holder.termsTextView.text = (item.second as? TmxTicketDetailsHelper.TermsAndConditions)?.termsAndConditions
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.context.let {
            // The layout chosen here and the holder chosen in the next when must stay paired for
            // each view type, because each holder looks up ids from its own layout.
            when (viewType) {
                PRICE_SECTION -> LayoutInflater.from(it).inflate(R.layout.tickets_fragment_ticketdetailsitem_price, parent, false)
                HOST_USCA_WITH_GA_SECTION -> LayoutInflater.from(it).inflate(R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga, parent, false)
                TERMS_SECTION -> LayoutInflater.from(it).inflate(R.layout.tickets_fragment_tickettermsitem, parent, false)
                else -> LayoutInflater.from(it).inflate(R.layout.tickets_fragment_ticketdetailsitem, parent, false)
            }.let {
                when (viewType) {
                    PRICE_SECTION -> PriceViewHolder(it)
                    HOST_USCA_WITH_GA_SECTION -> HostUSCAWithGAViewHolder(it)
                    TERMS_SECTION -> TermsViewHolder(it)
                    else -> ViewHolder(it)
                }
            }
        }
    }

    fun swapData(context: Context, ticketData: TmxEventTicketsResponseBody.EventTicket) {
        // If values was never read before, clear() first runs the lazy initializer with the
        // constructor data and then discards that result.
        values.clear()
        values.addAll(TmxTicketDetailsHelper.getTicketData(ConfigManager.getInstance(),context,ticketData))
        // Every row is rebound, because the new list may differ in length and in view types.
        notifyDataSetChanged()
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * These views are looked up once per holder, so the standard layout must contain both ids.
         */
        val ticketAttributeKey: androidx.appcompat.widget.AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val ticketAttributeValue: androidx.appcompat.widget.AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_value)

        override fun toString(): String {
            return super.toString() + "'" + ticketAttributeKey + "' '" + ticketAttributeValue + "'"
        }
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: androidx.appcompat.widget.AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val priceLayout: LinearLayout = view.findViewById(R.id.tickets_price_layout)
    }

    class HostUSCAWithGAViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val seatTextView : TextView = view.findViewById(R.id.tv_sec_value)
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val termsTextView : TextView = view.findViewById(R.id.tickets_ticket_terms_value)
    }
}
