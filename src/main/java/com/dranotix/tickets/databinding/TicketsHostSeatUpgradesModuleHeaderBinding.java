/*
 * Inflates the seat upgrades header layout directly into a parent the caller supplies, then binds
 * its one ImageView. Unlike the other bindings here, it has no detached overload: the layout's
 * contents go into parent, and parent itself becomes the binding's root.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dranotix.tickets.R;

public final class TicketsHostSeatUpgradesModuleHeaderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivHostTicketsSeatUpgrade;

  private TicketsHostSeatUpgradesModuleHeaderBinding(@NonNull View rootView,
      @NonNull ImageView ivHostTicketsSeatUpgrade) {
    this.rootView = rootView;
    this.ivHostTicketsSeatUpgrade = ivHostTicketsSeatUpgrade;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHostSeatUpgradesModuleHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check is explicit because the @NonNull annotation does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its return value is ignored, and
    // bind searches parent, which may also hold other children.
    inflater.inflate(R.layout.tickets_host_seat_upgrades_module_header, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketsHostSeatUpgradesModuleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_host_tickets_seat_upgrade;
      ImageView ivHostTicketsSeatUpgrade = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHostTicketsSeatUpgrade == null) {
        break missingId;
      }

      // rootView stays a plain View, so no cast is made here and any ViewGroup parent is accepted.
      return new TicketsHostSeatUpgradesModuleHeaderBinding(rootView, ivHostTicketsSeatUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
