/*
 * Inflates the event tickets list layout and exposes its CoordinatorLayout root, a content
 * FrameLayout and a ProgressBar. inflate builds the tree and calls bind. bind takes the root
 * directly as ticketsClActivityTicketsRoot and finds the two children by ID. If either child is
 * absent, it throws a NullPointerException with the resource name of the first one missing.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranotix.tickets.R;

public final class TicketsActivityEventTicketsListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout ticketsClActivityTicketsRoot;

  @NonNull
  public final FrameLayout ticketsFlTicketContent;

  @NonNull
  public final ProgressBar ticketsPbEventTicket;

  private TicketsActivityEventTicketsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout ticketsClActivityTicketsRoot,
      @NonNull FrameLayout ticketsFlTicketContent, @NonNull ProgressBar ticketsPbEventTicket) {
    this.rootView = rootView;
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
    this.ticketsFlTicketContent = ticketsFlTicketContent;
    this.ticketsPbEventTicket = ticketsPbEventTicket;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from one
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken without a lookup, so this step never breaks out. id is first assigned
      // below, before any break can happen.
      CoordinatorLayout ticketsClActivityTicketsRoot = (CoordinatorLayout) rootView;

      id = R.id.tickets_fl_ticket_content;
      FrameLayout ticketsFlTicketContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlTicketContent == null) {
        break missingId;
      }

      id = R.id.tickets_pb_event_ticket;
      ProgressBar ticketsPbEventTicket = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsPbEventTicket == null) {
        break missingId;
      }

      return new TicketsActivityEventTicketsListBinding((CoordinatorLayout) rootView,
          ticketsClActivityTicketsRoot, ticketsFlTicketContent, ticketsPbEventTicket);
    }
    // getResourceName turns the failing int ID into its package:type/entry name, so the message
    // shows a readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
