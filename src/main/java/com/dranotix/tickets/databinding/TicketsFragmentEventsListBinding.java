/*
 * Binds the events list layout to its children: two ComposeView hosts, a ProgressBar, a
 * RecyclerView, a SwipeRefreshLayout, and an account switcher that gets its own
 * TicketsWidgetAccountSwitcherBinding. The FrameLayout root also serves as the
 * ticketsEventListView field. inflate inflates R.layout.tickets_fragment_events_list and passes
 * the root to bind. bind finds each child by ID in order, throws at the first one missing, and
 * otherwise puts the nested binding inside this one.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.tickets.R;

public final class TicketsFragmentEventsListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView inviteToast;

  @NonNull
  public final ComposeView suspendedAccountDlg;

  /**
   * The same object as rootView. bind assigns the root here rather than looking it up.
   */
  @NonNull
  public final FrameLayout ticketsEventListView;

  @NonNull
  public final ProgressBar ticketsInvitesLoader;

  @NonNull
  public final RecyclerView ticketsRvEventList;

  @NonNull
  public final SwipeRefreshLayout ticketsSwEventList;

  /**
   * A nested binding rather than a view. bind builds it by passing the view found under
   * tickets_widget_switcher to TicketsWidgetAccountSwitcherBinding.bind.
   */
  @NonNull
  public final TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher;

  private TicketsFragmentEventsListBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView inviteToast, @NonNull ComposeView suspendedAccountDlg,
      @NonNull FrameLayout ticketsEventListView, @NonNull ProgressBar ticketsInvitesLoader,
      @NonNull RecyclerView ticketsRvEventList, @NonNull SwipeRefreshLayout ticketsSwEventList,
      @NonNull TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher) {
    this.rootView = rootView;
    this.inviteToast = inviteToast;
    this.suspendedAccountDlg = suspendedAccountDlg;
    this.ticketsEventListView = ticketsEventListView;
    this.ticketsInvitesLoader = ticketsInvitesLoader;
    this.ticketsRvEventList = ticketsRvEventList;
    this.ticketsSwEventList = ticketsSwEventList;
    this.ticketsWidgetSwitcher = ticketsWidgetSwitcher;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsListBinding  inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent.
    // Attaching happens only through the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out with id still set to the missing ID. For example, if
    // tickets_rv_event_list is absent, both ComposeView hosts and the loader were found first, and
    // that list's ID is reported.
    missingId: {
      id = R.id.invite_toast;
      ComposeView inviteToast = ViewBindings.findChildViewById(rootView, id);
      if (inviteToast == null) {
        break missingId;
      }

      id = R.id.suspended_account_dlg;
      ComposeView suspendedAccountDlg = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAccountDlg == null) {
        break missingId;
      }

      // No null check is needed, because the root itself is used. A non-FrameLayout root fails
      // with ClassCastException here, after the two ComposeView lookups.
      FrameLayout ticketsEventListView = (FrameLayout) rootView;

      id = R.id.tickets_invites_loader;
      ProgressBar ticketsInvitesLoader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInvitesLoader == null) {
        break missingId;
      }

      id = R.id.tickets_rv_event_list;
      RecyclerView ticketsRvEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRvEventList == null) {
        break missingId;
      }

      id = R.id.tickets_sw_event_list;
      SwipeRefreshLayout ticketsSwEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwEventList == null) {
        break missingId;
      }

      id = R.id.tickets_widget_switcher;
      // Fetched as a plain View because only its presence is checked here. Its children are
      // handled by the nested bind on the next line.
      View ticketsWidgetSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ticketsWidgetSwitcher == null) {
        break missingId;
      }
      // The nested bind runs only after the switcher view has been found. Whatever it does with
      // the switcher's children happens inside that class, not inside this labeled block.
      TicketsWidgetAccountSwitcherBinding binding_ticketsWidgetSwitcher = TicketsWidgetAccountSwitcherBinding.bind(ticketsWidgetSwitcher);

      // Reached only when every lookup succeeded and the nested binding was built.
      return new TicketsFragmentEventsListBinding((FrameLayout) rootView, inviteToast,
          suspendedAccountDlg, ticketsEventListView, ticketsInvitesLoader,
          ticketsRvEventList, ticketsSwEventList, binding_ticketsWidgetSwitcher);
    }
    // Converts the failed ID into its package:id/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
