/*
 * Inflates the assign-barcode view and exposes an entry-details LinearLayout plus three TextViews
 * for the title, message and barcode ID. Each inflate path ends in bind, which finds the four
 * children by ID in declaration order. It builds the binding only if all four are found; otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;

public final class TicketsViewAssignBarcodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ticketsBtnAssignViewEntryDetails;

  @NonNull
  public final TextView ticketsTvAssignBarcodeMessage;

  @NonNull
  public final TextView ticketsTvAssignBarcodeTitle;

  @NonNull
  public final TextView tvViewBarcodeId;

  private TicketsViewAssignBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ticketsBtnAssignViewEntryDetails,
      @NonNull TextView ticketsTvAssignBarcodeMessage,
      @NonNull TextView ticketsTvAssignBarcodeTitle, @NonNull TextView tvViewBarcodeId) {
    this.rootView = rootView;
    this.ticketsBtnAssignViewEntryDetails = ticketsBtnAssignViewEntryDetails;
    this.ticketsTvAssignBarcodeMessage = ticketsTvAssignBarcodeMessage;
    this.ticketsTvAssignBarcodeTitle = ticketsTvAssignBarcodeTitle;
    this.tvViewBarcodeId = tvViewBarcodeId;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and gets no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a LinearLayout, or the cast in bind fails.
    View root = inflater.inflate(R.layout.tickets_view_assign_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView. This LinearLayout must therefore be a
      // descendant, not the root itself, even though both have the same type.
      id = R.id.tickets_btn_assign_view_entry_details;
      LinearLayout ticketsBtnAssignViewEntryDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewEntryDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_barcode_message;
      TextView ticketsTvAssignBarcodeMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_barcode_title;
      TextView ticketsTvAssignBarcodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_barcode_id;
      TextView tvViewBarcodeId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewBarcodeId == null) {
        break missingId;
      }

      return new TicketsViewAssignBarcodeBinding((LinearLayout) rootView,
          ticketsBtnAssignViewEntryDetails, ticketsTvAssignBarcodeMessage,
          ticketsTvAssignBarcodeTitle, tvViewBarcodeId);
    }
    // For example, if only tv_view_barcode_id is absent, the three earlier lookups succeed. id
    // then ends as R.id.tv_view_barcode_id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
