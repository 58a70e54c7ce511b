/*
 * Binds the events screen layout to its FrameLayout root and four children: a TabLayout, a
 * ViewPager2 and two ComposeView hosts. inflate inflates R.layout.tickets_fragment_events and
 * forwards the root to bind. bind fetches each child by ID and throws at the first one that is
 * absent, naming its ID, so a built instance never holds null.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

public final class TicketsFragmentEventsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeViews;

  @NonNull
  public final ViewPager2 ticketsEventsPager;

  @NonNull
  public final TabLayout ticketsEventsTabLayout;

  @NonNull
  public final ComposeView ticketsPendingTransfersBanner;

  /**
   * Private, so callers obtain instances only through bind or inflate, after all four children
   * have been found.
   */
  private TicketsFragmentEventsBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeViews, @NonNull ViewPager2 ticketsEventsPager,
      @NonNull TabLayout ticketsEventsTabLayout,
      @NonNull ComposeView ticketsPendingTransfersBanner) {
    this.rootView = rootView;
    this.composeViews = composeViews;
    this.ticketsEventsPager = ticketsEventsPager;
    this.ticketsEventsTabLayout = ticketsEventsTabLayout;
    this.ticketsPendingTransfersBanner = ticketsPendingTransfersBanner;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsBinding  inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is valid only with attachToParent false, because the attach branch calls
   * parent.addView directly.
   */
  @NonNull
  public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is what gets bound and returned, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.tickets_fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. For
    // example, if only tickets_pending_transfers_banner is absent, the first three lookups succeed
    // and the message names that banner's ID.
    missingId: {
      id = R.id.compose_views;
      ComposeView composeViews = ViewBindings.findChildViewById(rootView, id);
      if (composeViews == null) {
        break missingId;
      }

      id = R.id.tickets_events_pager;
      ViewPager2 ticketsEventsPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsPager == null) {
        break missingId;
      }

      id = R.id.tickets_events_tab_layout;
      TabLayout ticketsEventsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_pending_transfers_banner;
      ComposeView ticketsPendingTransfersBanner = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingTransfersBanner == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new TicketsFragmentEventsBinding((FrameLayout) rootView, composeViews,
          ticketsEventsPager, ticketsEventsTabLayout, ticketsPendingTransfersBanner);
    }
    // Converts the failed numeric ID into its package:id/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
