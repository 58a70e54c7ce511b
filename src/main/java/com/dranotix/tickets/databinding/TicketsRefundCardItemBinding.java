/*
 * Wraps the tickets_refund_card_item layout, exposing a radio button and two text views as typed
 * fields. The inflate overloads create the view tree and delegate to bind, so every path to an
 * instance goes through the same null checks. bind either returns a binding in which every field
 * is non-null or throws a NullPointerException naming the first absent id.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsRefundCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton ticketsRbClawback;

  @NonNull
  public final AppCompatTextView ticketsTvRefundAccountLastDigits;

  @NonNull
  public final AppCompatTextView ticketsTvRefundAccountName;

  private TicketsRefundCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton ticketsRbClawback,
      @NonNull AppCompatTextView ticketsTvRefundAccountLastDigits,
      @NonNull AppCompatTextView ticketsTvRefundAccountName) {
    this.rootView = rootView;
    this.ticketsRbClawback = ticketsRbClawback;
    this.ticketsTvRefundAccountLastDigits = ticketsTvRefundAccountLastDigits;
    this.ticketsTvRefundAccountName = ticketsTvRefundAccountName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsRefundCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsRefundCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done once by the
    // addView call below.
    View root = inflater.inflate(R.layout.tickets_refund_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsRefundCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Checks run in field order, so with several views absent only the first one,
    // tickets_rb_clawback before the two text views, is reported.
    missingId: {
      id = R.id.tickets_rb_clawback;
      AppCompatRadioButton ticketsRbClawback = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRbClawback == null) {
        break missingId;
      }

      id = R.id.tickets_tv_refund_account_last_digits;
      AppCompatTextView ticketsTvRefundAccountLastDigits = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvRefundAccountLastDigits == null) {
        break missingId;
      }

      id = R.id.tickets_tv_refund_account_name;
      AppCompatTextView ticketsTvRefundAccountName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvRefundAccountName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new TicketsRefundCardItemBinding((LinearLayout) rootView, ticketsRbClawback,
          ticketsTvRefundAccountLastDigits, ticketsTvRefundAccountName);
    }
    // id here is always the last one assigned before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
