/*
 * Holds typed references to the views of the ticket assign-info layout, so callers can reach them
 * without repeated lookups. Each inflate overload builds the view tree and hands its root to bind.
 * bind finds twelve children by ID, casts each to its declared type and passes them, with the
 * ConstraintLayout root, to the private constructor. If a child is absent, bind stops at the first
 * missing one and throws with that view's resource name, so a binding object exists only when
 * every field is non-null.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.tickets.R;

public final class TicketsViewTicketAssignInfoBinding {
  /**
   * The inflated layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so a
   * root of any other type fails with ClassCastException once all the children have been found.
   */
  private final ConstraintLayout rootView;

  public final TextView ticketBtnAssignManage;

  public final FrameLayout ticketsAssignViewDetailsId;

  public final LinearLayout ticketsBtnAssignViewBarcode;

  public final TextView ticketsBtnAssignViewDetails;

  public final ImageView ticketsImgScannedIndicator;

  public final AppCompatTextView ticketsTvAssignOrderNumber;

  public final AppCompatTextView ticketsTvAssignStatus;

  public final AppCompatTextView ticketsTvAssignSubtitle;

  public final AppCompatTextView ticketsTvAssignTitle;

  public final TextView ticketsTvScannedIndicator;

  public final TextView tvViewBarcodeId;

  public final ImageView viewBarcodeVectorId;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null and is
   * stored without further checks.
   */
  private TicketsViewTicketAssignInfoBinding(ConstraintLayout rootView,
      TextView ticketBtnAssignManage, FrameLayout ticketsAssignViewDetailsId,
      LinearLayout ticketsBtnAssignViewBarcode, TextView ticketsBtnAssignViewDetails,
      ImageView ticketsImgScannedIndicator,
      AppCompatTextView ticketsTvAssignOrderNumber,
      AppCompatTextView ticketsTvAssignStatus,
      AppCompatTextView ticketsTvAssignSubtitle,
      AppCompatTextView ticketsTvAssignTitle,
      TextView ticketsTvScannedIndicator, TextView tvViewBarcodeId,
      ImageView viewBarcodeVectorId) {
    this.rootView = rootView;
    this.ticketBtnAssignManage = ticketBtnAssignManage;
    this.ticketsAssignViewDetailsId = ticketsAssignViewDetailsId;
    this.ticketsBtnAssignViewBarcode = ticketsBtnAssignViewBarcode;
    this.ticketsBtnAssignViewDetails = ticketsBtnAssignViewDetails;
    this.ticketsImgScannedIndicator = ticketsImgScannedIndicator;
    this.ticketsTvAssignOrderNumber = ticketsTvAssignOrderNumber;
    this.ticketsTvAssignStatus = ticketsTvAssignStatus;
    this.ticketsTvAssignSubtitle = ticketsTvAssignSubtitle;
    this.ticketsTvAssignTitle = ticketsTvAssignTitle;
    this.ticketsTvScannedIndicator = ticketsTvScannedIndicator;
    this.tvViewBarcodeId = tvViewBarcodeId;
    this.viewBarcodeVectorId = viewBarcodeVectorId;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated standalone and left unattached; the caller must add
   * getRoot() to a view hierarchy itself.
   */
  public static TicketsViewTicketAssignInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewTicketAssignInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when attaching. The parent still supplies
    // layout params, but inflate returns the new root rather than the parent, which is what bind
    // needs; the root is added by hand afterwards.
    View root = inflater.inflate(R.layout.tickets_view_ticket_assign_info, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewTicketAssignInfoBinding bind(View rootView) {
    // Set before each lookup so that, when a break leaves the labeled block, it still holds the ID
    // of the view that was not found.
    int id;
    // Any lookup that returns null breaks out of this block. Falling through to the code after it
    // is the failure path, and returning from inside it is the only success path.
    missingId: {
      id = R.id.ticket_btn_assign_manage;
      // The cast assumes the layout declares a TextView under this ID, so a different widget type
      // fails with ClassCastException rather than the missing-view error.
      TextView ticketBtnAssignManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketBtnAssignManage == null) {
        break missingId;
      }

      id = R.id.tickets_assign_view_details_id;
      FrameLayout ticketsAssignViewDetailsId = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssignViewDetailsId == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_barcode;
      LinearLayout ticketsBtnAssignViewBarcode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_details;
      TextView ticketsBtnAssignViewDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewDetails == null) {
        break missingId;
      }

      id = R.id.tickets_img_scanned_indicator;
      ImageView ticketsImgScannedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsImgScannedIndicator == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_order_number;
      AppCompatTextView ticketsTvAssignOrderNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_status;
      AppCompatTextView ticketsTvAssignStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignStatus == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_subtitle;
      AppCompatTextView ticketsTvAssignSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_title;
      AppCompatTextView ticketsTvAssignTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_scanned_indicator;
      TextView ticketsTvScannedIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvScannedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_view_barcode_id;
      TextView tvViewBarcodeId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewBarcodeId == null) {
        break missingId;
      }

      id = R.id.view_barcode_vector_id;
      ImageView viewBarcodeVectorId = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewBarcodeVectorId == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The argument order must match the
      // constructor's parameter order, since neighbouring parameters share types and a swap would
      // still compile.
      return new TicketsViewTicketAssignInfoBinding((ConstraintLayout) rootView,
          ticketBtnAssignManage, ticketsAssignViewDetailsId, ticketsBtnAssignViewBarcode,
          ticketsBtnAssignViewDetails, ticketsImgScannedIndicator, ticketsTvAssignOrderNumber,
          ticketsTvAssignStatus, ticketsTvAssignSubtitle, ticketsTvAssignTitle,
          ticketsTvScannedIndicator, tvViewBarcodeId, viewBarcodeVectorId);
    }
    // For example, if the status text is absent, id still holds R.id.tickets_tv_assign_status and
    // the message names that resource, pointing at the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
