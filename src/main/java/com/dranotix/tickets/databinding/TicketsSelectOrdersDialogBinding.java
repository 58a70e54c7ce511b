/*
 * Wraps the tickets_select_orders_dialog layout, exposing a divider, the RecyclerView that lists
 * orders and a title text view. The inflate overloads create the tree and delegate to bind, which
 * resolves the three children in a fixed order. An instance exists only if all three were found;
 * otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsSelectOrdersDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ticketsDivider;

  @NonNull
  public final RecyclerView ticketsRvSelectOrders;

  @NonNull
  public final TextView ticketsSelectOrderTitle;

  private TicketsSelectOrdersDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ticketsDivider, @NonNull RecyclerView ticketsRvSelectOrders,
      @NonNull TextView ticketsSelectOrderTitle) {
    this.rootView = rootView;
    this.ticketsDivider = ticketsDivider;
    this.ticketsRvSelectOrders = ticketsRvSelectOrders;
    this.ticketsSelectOrderTitle = ticketsSelectOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsSelectOrdersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsSelectOrdersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done once by the
    // addView call below.
    View root = inflater.inflate(R.layout.tickets_select_orders_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsSelectOrdersDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so with the divider absent the RecyclerView and title are
    // never looked up and the message names tickets_divider.
    missingId: {
      id = R.id.tickets_divider;
      // Kept as a plain View without a cast, so the divider may be any view type.
      View ticketsDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDivider == null) {
        break missingId;
      }

      id = R.id.tickets_rv_select_orders;
      // The found view must be a RecyclerView or at least a subclass of one, otherwise this cast
      // throws ClassCastException instead of the missing-view error.
      RecyclerView ticketsRvSelectOrders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRvSelectOrders == null) {
        break missingId;
      }

      id = R.id.tickets_select_order_title;
      TextView ticketsSelectOrderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSelectOrderTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TicketsSelectOrdersDialogBinding((ConstraintLayout) rootView, ticketsDivider,
          ticketsRvSelectOrders, ticketsSelectOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
