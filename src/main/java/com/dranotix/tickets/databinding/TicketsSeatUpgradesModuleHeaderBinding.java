/*
 * Binds the tickets_seat_upgrades_module_header layout, whose views are inflated straight into a
 * caller-supplied container rather than under a root of their own. Because of that, inflate takes
 * a mandatory parent, attaches the views to it and binds the parent itself, so getRoot returns the
 * caller's container. bind looks for the image and title ids inside whatever view it is given and
 * throws naming the first one it cannot find.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsSeatUpgradesModuleHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTicketsSeatUpgrade;

  @NonNull
  public final TextView ticketsModuleTitle;

  private TicketsSeatUpgradesModuleHeaderBinding(@NonNull View rootView,
      @NonNull ImageView ivTicketsSeatUpgrade, @NonNull TextView ticketsModuleTitle) {
    this.rootView = rootView;
    this.ivTicketsSeatUpgrade = ivTicketsSeatUpgrade;
    this.ticketsModuleTitle = ticketsModuleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsSeatUpgradesModuleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are added to it and it then serves as the
    // root for bind; without it there would be nothing to search or return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to a non-null root, so the header views become
    // children of parent.
    inflater.inflate(R.layout.tickets_seat_upgrades_module_header, parent);
    // Binds parent rather than the value inflate returned, which is why the root type is plain
    // View.
    return bind(parent);
  }

  @NonNull
  public static TicketsSeatUpgradesModuleHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_tickets_seat_upgrade;
      ImageView ivTicketsSeatUpgrade = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTicketsSeatUpgrade == null) {
        break missingId;
      }

      id = R.id.tickets_module_title;
      TextView ticketsModuleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsModuleTitle == null) {
        break missingId;
      }

      // No cast on the root, so any view that contains both ids can be bound.
      return new TicketsSeatUpgradesModuleHeaderBinding(rootView, ivTicketsSeatUpgrade,
          ticketsModuleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
