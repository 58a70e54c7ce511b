/*
 * Shows an event list in a RecyclerView, mixing a hero card, an "upcoming" text header, event
 * rows, an error card and a no-events card. It keeps one mutable list of EventListItemUI items.
 * Each item reports its own view type and binds itself to whichever holder onCreateViewHolder
 * built for that type. The public methods addErrorCard, removeErrorCard, setNoEventsState and
 * swapList edit that list, and each ends with notifyDataSetChanged so the whole list redraws.
 * Plain event rows are drawn by the Compose EventCard when ConfigManager reports the events
 * redesign as enabled, and otherwise by the inflated tickets_view_events_row layout.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewUpcomingTextBinding
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.composables.ErrorCard
import com.dranotix.tickets.eventlist.composables.EventCard
import com.dranotix.tickets.eventlist.composables.HeroCard
import com.dranotix.tickets.eventlist.composables.NoEventsCard
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.ErrorItemUI
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.HeroItemUI
import com.dranotix.tickets.transfer.TextViewItemUI
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso

/**
 * The listener receives row and card taps and may be null, in which case taps do nothing.
 * retryButtonListener is handed only to the no-events card.
 */
class TmxEventListAdapter(
    items: List<TmxEventListModel.EventInfo>,
    private val listener: TmxEventListView.OnListFragmentInteractionListener?,
    private val retryButtonListener: () -> Unit, private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by the items' getViewType and matched in onCreateViewHolder.
     * EVENT_SECTION has no branch of its own and reaches the else branch there.
     */
    companion object {
        const val EVENT_SECTION = 1
        const val HERO_CARD = 2
        const val UPCOMING_EVENTS = 3
        const val ERROR_CARD = 4
        const val NO_UPCOMING_EVENTS_SECTION = 5
        const val NO_PAST_EVENTS_SECTION = 6
    }
    /**
     * This lazy value is read by the eventInfoList initializer below, so it is resolved while the
     * adapter is being constructed.
     */
    private val configManager by lazy { ConfigManager.getInstance() }
    /**
     * The constructor's items are converted once here. After that, only the adapter's own methods
     * change this list.
     */
    private val eventInfoList = EventItemUI.mapToEventItemUI(items, configManager).toMutableList()

    /**
     * At most one error card exists at a time: any existing one is removed first, then the new
     * card is inserted at index 0. swapList relies on that index to keep the card.
     */
    fun addErrorCard(
        error: String,
        lastUpdatedMillis: Long,
        onRetry: () -> Unit,
        onLogout: (() -> Unit)?) {
        removeErrorCard()
        eventInfoList.add(0,  ErrorItemUI(error, lastUpdatedMillis, onRetry, onLogout))
        notifyDataSetChanged()
    }

    override fun getItemCount() = eventInfoList.size

    /**
     * Delegates to the item, so each value an item returns must be one of the companion constants.
     */
    override fun getItemViewType(position: Int): Int {
        return  eventInfoList[position].viewType
    }

    /**
     * The item binds itself and is handed the holder created for its own view type, plus the
     * config manager.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = eventInfoList[position]
        return item.bind(viewHolder, item, configManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HERO_CARD -> {
                val composeView = ComposeView(parent.context)
                HeroViewHolder(listener, composeView)
            }
            UPCOMING_EVENTS -> {
                val itemBinding = TicketsViewUpcomingTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TextViewHolder(itemBinding)
            }
            ERROR_CARD -> {
                val composeView = ComposeView(parent.context)
                ErrorViewHolder(composeView)
            }
            NO_UPCOMING_EVENTS_SECTION -> {
                val composeView = ComposeView(parent.context)
                NoEventsViewHolder(composeView, EventsScreenType.UPCOMING)
            }
            NO_PAST_EVENTS_SECTION -> {
                val composeView = ComposeView(parent.context)
                NoEventsViewHolder(composeView, EventsScreenType.PAST)
            }
            else -> {
                // The redesign flag is read each time a holder is created. If it changed during
                // the adapter's life, rows already created keep their old holder type.
                if (configManager.isEventsRedesignEnabled()) {
                    val composeView = ComposeView(parent.context)
                    EventViewHolder(listener, composeView
                    )

                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tickets_view_events_row, parent, false)
                    ViewHolder(view)
                }
            }
        }
    }

    inner class TextViewHolder(itemBinding: TicketsViewUpcomingTextBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding

        /**
         * Masks uiMode down to its night bits: when they equal UI_MODE_NIGHT_YES the header is
         * white, and in any other mode (including undefined) it is black.
         */
        fun setTextColor() {
            val color = if (binding.root.context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            ) R.color.white else R.color.black

            binding.upcomingEvents.setTextColor(binding.root.context.getColor(color))
        }
    }

    /**
     * Legacy XML row holder. It is inner so that it can use the adapter's listener and context.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val eventDateTimeTextView: AppCompatTextView = view.findViewById(R.id.tickets_tv_event_date)
        private val eventNameTextView: AppCompatTextView = view.findViewById(R.id.tickets_tv_event_title)
        private val eventImageView: ImageView = view.findViewById(R.id.tickets_iv_event_image)
        private val healthCheckImageView: ImageView = view.findViewById(R.id.health_check)
        private val pastEventOverlayView: View = view.findViewById(R.id.tickets_past_event_overlay_main)
        private val statusLabelTextView: TextView = view.findViewById(R.id.tickets_status_label)
        private val eventContainerLayout: ConstraintLayout = view.findViewById(R.id.tickets_event_layout)

        init {
            // Adds a click action to the row container whose label is the
            // tickets_double_tap_tickets string, so accessibility services announce that label for
            // the row's click.
            ViewCompat.setAccessibilityDelegate(
                eventContainerLayout,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            view.context.getString(R.string.tickets_double_tap_tickets)
                        )
                        info.addAction(customClick)
                    }
                })
        }

        /**
         * Every helper called here sets both the shown and the hidden state, because a recycled
         * holder may still carry another event's visibility, drawable or label.
         */
        fun bindItems(data: TmxEventListModel.EventInfo) {
            eventImageView.loadWithPicasso(
                data.mEventImageLink,
                R.drawable.tickets_placeholder_event_image
            )
            bindHealthCheckImageView(data)
            bindNameTextView(data)
            // Date formatting uses the adapter's context rather than the row view's context.
            setDateAndVenue(context, data)
            enablePastEventOverlay(data.mIsPastEvent)
            handleStatus(data)

            // Past events get a disabled row, so touches do not reach the click listener set
            // below. The listener is still attached for every row. The false argument marks a row
            // tap rather than an info-button tap.
            view.isEnabled = !data.mIsPastEvent
            view.setOnClickListener {
                listener?.onListFragmentInteraction(data, false)
            }
        }

        /**
         * A null result from getStatusLabelResources hides the label, so a recycled row never
         * shows an earlier event's status.
         */
        private fun handleStatus(eventInfo: TmxEventListModel.EventInfo) {
            EventItemUI.getStatusLabelResources(eventInfo)?.let { holder ->
                showStatusLabel(holder.textRes, holder.colorRes)
            } ?: run { statusLabelTextView.visibility = View.GONE }
        }

        /**
         * Picks the line from whichever parts exist. With a date "Sat 5 Jun" and venue "Arena" it
         * formats tickets_event_date_venue with both. With only the venue it shows "Arena". With
         * only the date it shows "Sat 5 Jun". When both are null or empty the line is hidden.
         */
        private fun setDateAndVenue(context: Context, eventInfo: TmxEventListModel.EventInfo) {
            val dateString = DateUtil.getFormattedDate(context, eventInfo.mEventDate)
            if (dateString.isNullOrEmpty() || eventInfo.mEventVenue.isNullOrEmpty()) {
                if (dateString.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty()) {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text = eventInfo.mEventVenue
                } else if (!dateString.isNullOrEmpty()) {
                    eventDateTimeTextView.visibility = View.VISIBLE
                    eventDateTimeTextView.text = dateString
                } else {
                    eventDateTimeTextView.visibility = View.GONE
                }
            } else {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text =
                    eventDateTimeTextView.context.getString(R.string.tickets_event_date_venue, dateString, eventInfo.mEventVenue)
            }
        }

        /**
         * Shows and enables the past event overlay, or hides and disables it.
         */
        private fun enablePastEventOverlay(shouldShow: Boolean) {
            if (shouldShow) {
                pastEventOverlayView.visibility = View.VISIBLE
                pastEventOverlayView.isEnabled = true
            } else {
                pastEventOverlayView.visibility = View.GONE
                pastEventOverlayView.isEnabled = false
            }
        }

        /**
         * The caller passes the background colour, and the text colour is derived from it.
         */
        private fun showStatusLabel(@StringRes textId: Int, @ColorRes bgColorId: Int) {
            statusLabelTextView.visibility = View.VISIBLE
            statusLabelTextView.setText(textId)
            statusLabelTextView.setBackgroundColor(statusLabelTextView.context.getColor(bgColorId))

            // The order-status background and tickets_orange backgrounds get
            // tickets_third_party_order_status_text_color as text colour. Every other background
            // gets white text.
            val textColorId =
                when (bgColorId) {
                    R.color.tickets_order_status_background,
                    R.color.tickets_orange -> R.color.tickets_third_party_order_status_text_color

                    else -> android.R.color.white
                }

            statusLabelTextView.setTextColor(statusLabelTextView.context.getColor(textColorId))
        }

        /**
         * Only a non-null large icon shows the image. While Picasso loads it the health_check
         * drawable is shown, and noFade makes the image appear without the fade-in.
         */
        private fun bindHealthCheckImageView(data: TmxEventListModel.EventInfo) {
            data.mHealthCheck?.mLargeIcon?.let {
                healthCheckImageView.visibility = View.VISIBLE
                Picasso.get().load(it)
                    .placeholder(R.drawable.health_check)
                    .noFade()
                    .into(healthCheckImageView, null)
            } ?: run {
                healthCheckImageView.visibility = View.GONE
            }
        }

        /**
         * The live-stream icon sits at the end of the title. It is cleared explicitly for other
         * events because rows are reused.
         */
        private fun bindNameTextView(data: TmxEventListModel.EventInfo) {
            eventNameTextView.text = data.mEventName

            if (data.mStreamingEvent) {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.tickets_icon_live_stream, 0
                )
            } else {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Not an inner class: it gets the listener through its constructor instead of from the
     * adapter.
     */
    class HeroViewHolder(
        val listener: TmxEventListView.OnListFragmentInteractionListener?,
        val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bindHeroItems(data: TmxEventListModel.EventInfo) {
            // Each bind calls setContent again, replacing the card's previous composition with one
            // for the new data.
            composeView.setContent {
                TicketsSDKTheme {
                    HeroCard(
                        data = data,
                        onViewTicketsClick = remember(this, data) {
                            {
                                listener?.onListFragmentInteraction(data, false)
                            }
                        },
                        onAddToCalendarClick = remember(this, data) {
                            {
                                // true marks the info-button tap, as opposed to false for a tap on
                                // the card itself.
                                listener?.onListFragmentInteraction(data, true)
                            }
                        }
                    )
                }
            }
        }
    }
    class EventViewHolder(
        val listener: TmxEventListView.OnListFragmentInteractionListener?,
        val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bindItems(data: TmxEventListModel.EventInfo) {
            // Unlike the hero and no-events cards, this content is not wrapped in TicketsSDKTheme.
            composeView.setContent {
                EventCard(
                    data = data,
                    onClick = remember(this, data) {
                        {
                            listener?.onListFragmentInteraction(data, false)
                        }
                    }
                )
            }
        }
    }

    /**
     * Message, timestamp and both callbacks are passed straight to ErrorCard. The holder keeps no
     * state of its own.
     */
    class ErrorViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        fun bindItems(
            error: String?,
            lastUpdatedMillis: Long,
            onRetry: (() -> Unit)?,
            onLogout: (() -> Unit)?
        ) {
            composeView.setContent {
                ErrorCard(
                    subtitle = error,
                    lastUpdatedMillis = lastUpdatedMillis,
                    onRetry = onRetry,
                    onLogout = onLogout
                )
            }
        }
    }

    /**
     * Inner so that it can reach the adapter's retryButtonListener. screenType chooses which
     * no-events variant the card shows.
     */
    inner class NoEventsViewHolder(composeView: ComposeView, private val screenType: EventsScreenType) :
        RecyclerView.ViewHolder(composeView) {

        fun bindItems() {
            // Sets MATCH_PARENT in both directions so the card is meant to fill the list's area
            // rather than wrap its content.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            (itemView as ComposeView).setContent {
                TicketsSDKTheme {
                    NoEventsCard(
                        onRefreshClick = retryButtonListener,
                        screenType = screenType
                    )
                }
            }
        }
    }

    fun removeErrorCard() {
        // Removes every error card, wherever it sits in the list. Refreshes even when nothing was
        // removed.
        eventInfoList.removeIf { it is ErrorItemUI }
        notifyDataSetChanged()
    }

    fun setNoEventsState(screenType: EventsScreenType) {
        // Remove all cards before adding the no-events card
        eventInfoList.removeIf {
            it is HeroItemUI ||
                    it is EventItemUI ||
                    it is NoEventsItem ||
                    it is TextViewItemUI ||
                    it is ErrorItemUI
        }
        // Appended at the end, after whatever items of other types remained.
        eventInfoList.add(NoEventsItem(screenType))
        notifyDataSetChanged()
    }

    /**
     * Removes all Hero & Event cards from the UI list &
     * adds newly fetched data
     */
    fun swapList(data: List<TmxEventListModel.EventInfo>) {
        val newList = EventItemUI.mapToEventItemUI(data, configManager)
        val finalList: MutableList<EventListItemUI> = mutableListOf()
        // Add error card if it already exist
        if ((eventInfoList.isNotEmpty()) && (eventInfoList[0] is ErrorItemUI)) {
            finalList.add(eventInfoList[0])
        }
        // Check if Hero is available in the new list and size is more then 1
        if (newList.isNotEmpty() && newList[0] is HeroItemUI && newList.size > 1) {
            // Add hero
            finalList.add(newList[0])
            // Add Text view item in the list
            finalList.add(TextViewItemUI())
            // Add the event items that follow the hero
            finalList.addAll(newList.subList(1, newList.size))
        } else {
            finalList.addAll(newList) // Add all items
        }
        // Clears every item of the known kinds, including the old error card that was already
        // copied into finalList. Items of other types stay ahead of the new ones.
        eventInfoList.removeIf { it is HeroItemUI || it is EventItemUI || it is TextViewItemUI || it is NoEventsItem || it is ErrorItemUI}
        eventInfoList.addAll(finalList)

        notifyDataSetChanged()
    }
}
