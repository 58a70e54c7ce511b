/*
 * Inflates the not-ready ticket layout and exposes its icon, title, subtitle and root
 * ConstraintLayout. inflate builds the tree and calls bind. bind looks up the icon, then the
 * subtitle, then the title by ID, and the first one missing stops the lookup with a
 * NullPointerException naming that ID. The root serves both as the returned root and as the
 * ticketsVoidedOrderLayout field.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.tickets.R;

public final class TicketsTicketsRedirectDelayedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ticketsTicketNotReadyIcon;

  @NonNull
  public final AppCompatTextView ticketsTicketNotReadySubtitle;

  @NonNull
  public final AppCompatTextView ticketsTicketNotReadyTitle;

  @NonNull
  public final ConstraintLayout ticketsVoidedOrderLayout;

  private TicketsTicketsRedirectDelayedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ticketsTicketNotReadyIcon,
      @NonNull AppCompatTextView ticketsTicketNotReadySubtitle,
      @NonNull AppCompatTextView ticketsTicketNotReadyTitle,
      @NonNull ConstraintLayout ticketsVoidedOrderLayout) {
    this.rootView = rootView;
    this.ticketsTicketNotReadyIcon = ticketsTicketNotReadyIcon;
    this.ticketsTicketNotReadySubtitle = ticketsTicketNotReadySubtitle;
    this.ticketsTicketNotReadyTitle = ticketsTicketNotReadyTitle;
    this.ticketsVoidedOrderLayout = ticketsVoidedOrderLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsRedirectDelayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsRedirectDelayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added afterwards if requested, so both overloads
    // reach bind the same way. A true attachToParent flag requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_tickets_redirect_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsRedirectDelayedBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID the error reports. If both the title and subtitle are absent,
    // the message names tickets_ticket_not_ready_subtitle, because it is checked first.
    missingId: {
      id = R.id.tickets_ticket_not_ready_icon;
      AppCompatImageView ticketsTicketNotReadyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyIcon == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_subtitle;
      AppCompatTextView ticketsTicketNotReadySubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadySubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_title;
      AppCompatTextView ticketsTicketNotReadyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyTitle == null) {
        break missingId;
      }

      // This is assigned after the lookups because it needs no search. It aliases the root, so
      // changes made through either field affect the same view.
      ConstraintLayout ticketsVoidedOrderLayout = (ConstraintLayout) rootView;

      // The casts require the children to be AppCompat types and the root to be a
      // ConstraintLayout. A plain TextView in the layout would throw ClassCastException at the
      // casts above.
      return new TicketsTicketsRedirectDelayedBinding((ConstraintLayout) rootView,
          ticketsTicketNotReadyIcon, ticketsTicketNotReadySubtitle, ticketsTicketNotReadyTitle,
          ticketsVoidedOrderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
