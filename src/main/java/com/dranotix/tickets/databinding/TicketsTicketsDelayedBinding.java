/*
 * Wraps the tickets_tickets_delayed layout, exposing two buttons, an icon, a title and a subtitle,
 * plus a field for the layout root. The inflate overloads build the tree and hand it to bind,
 * which looks up the five children in a fixed order and throws naming the first absent id. The
 * sixth field, ticketsVoidedOrderLayout, needs no lookup: bind fills it with the root itself, so
 * it and getRoot return the same object. Callers can rely on every field being non-null once an
 * instance exists.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsTicketsDelayedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton ticketsTicketNotReadyButtonBarcode;

  @NonNull
  public final AppCompatButton ticketsTicketNotReadyButtonDetails;

  @NonNull
  public final AppCompatImageView ticketsTicketNotReadyIcon;

  @NonNull
  public final AppCompatTextView ticketsTicketNotReadySubtitle;

  @NonNull
  public final AppCompatTextView ticketsTicketNotReadyTitle;

  @NonNull
  public final ConstraintLayout ticketsVoidedOrderLayout;

  private TicketsTicketsDelayedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton ticketsTicketNotReadyButtonBarcode,
      @NonNull AppCompatButton ticketsTicketNotReadyButtonDetails,
      @NonNull AppCompatImageView ticketsTicketNotReadyIcon,
      @NonNull AppCompatTextView ticketsTicketNotReadySubtitle,
      @NonNull AppCompatTextView ticketsTicketNotReadyTitle,
      @NonNull ConstraintLayout ticketsVoidedOrderLayout) {
    this.rootView = rootView;
    this.ticketsTicketNotReadyButtonBarcode = ticketsTicketNotReadyButtonBarcode;
    this.ticketsTicketNotReadyButtonDetails = ticketsTicketNotReadyButtonDetails;
    this.ticketsTicketNotReadyIcon = ticketsTicketNotReadyIcon;
    this.ticketsTicketNotReadySubtitle = ticketsTicketNotReadySubtitle;
    this.ticketsTicketNotReadyTitle = ticketsTicketNotReadyTitle;
    this.ticketsVoidedOrderLayout = ticketsVoidedOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsDelayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsDelayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done once by the
    // addView call below.
    View root = inflater.inflate(R.layout.tickets_tickets_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsDelayedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The buttons are checked first, so with both the barcode button and the title missing, the
    // message names tickets_ticket_not_ready_button_barcode.
    missingId: {
      id = R.id.tickets_ticket_not_ready_button_barcode;
      AppCompatButton ticketsTicketNotReadyButtonBarcode = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyButtonBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_button_details;
      AppCompatButton ticketsTicketNotReadyButtonDetails = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyButtonDetails == null) {
        break missingId;
      }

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

      // Not looked up by id: the root itself carries this field, so it can never be reported
      // missing and it is the same object getRoot returns.
      ConstraintLayout ticketsVoidedOrderLayout = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout a second time here; both casts refer to the same
      // object, and a different root type fails with ClassCastException before construction.
      return new TicketsTicketsDelayedBinding((ConstraintLayout) rootView,
          ticketsTicketNotReadyButtonBarcode, ticketsTicketNotReadyButtonDetails,
          ticketsTicketNotReadyIcon, ticketsTicketNotReadySubtitle, ticketsTicketNotReadyTitle,
          ticketsVoidedOrderLayout);
    }
    // Only the five child ids can reach this point, since the voided-order layout never triggers a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
