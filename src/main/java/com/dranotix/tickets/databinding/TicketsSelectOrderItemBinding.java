/*
 * Wraps the tickets_select_order_item layout, exposing a divider, an arrow image, order id and
 * section text, a container for further sections and a ticket image. The inflate overloads create
 * the tree under a ConstraintLayout root and hand it to bind, which looks up all six children in a
 * fixed order. Either every field ends up non-null or construction fails with a
 * NullPointerException naming the first absent id, so holders of the binding never need their own
 * null checks.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsSelectOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ticketsDivider;

  @NonNull
  public final ImageView ticketsGreyRightRow;

  @NonNull
  public final TextView ticketsOrderId;

  @NonNull
  public final LinearLayout ticketsOtherSections;

  @NonNull
  public final TextView ticketsSection;

  @NonNull
  public final ImageView ticketsTicketImage;

  private TicketsSelectOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ticketsDivider, @NonNull ImageView ticketsGreyRightRow,
      @NonNull TextView ticketsOrderId, @NonNull LinearLayout ticketsOtherSections,
      @NonNull TextView ticketsSection, @NonNull ImageView ticketsTicketImage) {
    this.rootView = rootView;
    this.ticketsDivider = ticketsDivider;
    this.ticketsGreyRightRow = ticketsGreyRightRow;
    this.ticketsOrderId = ticketsOrderId;
    this.ticketsOtherSections = ticketsOtherSections;
    this.ticketsSection = ticketsSection;
    this.ticketsTicketImage = ticketsTicketImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsSelectOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsSelectOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done once by the
    // addView call below.
    View root = inflater.inflate(R.layout.tickets_select_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsSelectOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookup order fixes which id is reported: with tickets_order_id and tickets_section both
    // missing, the message names tickets_order_id because it is checked third and the section
    // fifth.
    missingId: {
      id = R.id.tickets_divider;
      // Kept as a plain View without a cast, so the divider may be any view type in the layout.
      View ticketsDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDivider == null) {
        break missingId;
      }

      id = R.id.tickets_grey_right_row;
      ImageView ticketsGreyRightRow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsGreyRightRow == null) {
        break missingId;
      }

      id = R.id.tickets_order_id;
      TextView ticketsOrderId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsOrderId == null) {
        break missingId;
      }

      id = R.id.tickets_other_sections;
      // ticketsOtherSections must be a LinearLayout, while its siblings are checked only for being
      // present and of their own declared types.
      LinearLayout ticketsOtherSections = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsOtherSections == null) {
        break missingId;
      }

      id = R.id.tickets_section;
      TextView ticketsSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSection == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_image;
      ImageView ticketsTicketImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new TicketsSelectOrderItemBinding((ConstraintLayout) rootView, ticketsDivider,
          ticketsGreyRightRow, ticketsOrderId, ticketsOtherSections, ticketsSection,
          ticketsTicketImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
