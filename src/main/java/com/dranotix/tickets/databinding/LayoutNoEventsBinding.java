/*
 * Wraps the no-events layout: it inflates the layout or takes an existing root view, looks up each
 * required child once, and keeps the results in final fields. Callers then reach the retry button,
 * the error image and the two message texts without further lookups. Both inflate overloads lead
 * into bind, which checks every child in a fixed order and throws as soon as one is absent, so a
 * returned binding always holds non-null references. The root is also exposed as ticketsErrorView,
 * which is the same object that getRoot returns.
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

import com.dranotix.tickets.R;

public final class LayoutNoEventsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnZeroRetry;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot always refer
   * to the same view.
   */
  @NonNull
  public final ConstraintLayout ticketsErrorView;

  @NonNull
  public final AppCompatImageView ticketsIvErrorState;

  @NonNull
  public final AppCompatTextView ticketsTvEmptyDetails;

  @NonNull
  public final AppCompatTextView ticketsTvEmptyMessage;

  private LayoutNoEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton ticketsBtnZeroRetry, @NonNull ConstraintLayout ticketsErrorView,
      @NonNull AppCompatImageView ticketsIvErrorState,
      @NonNull AppCompatTextView ticketsTvEmptyDetails,
      @NonNull AppCompatTextView ticketsTvEmptyMessage) {
    this.rootView = rootView;
    this.ticketsBtnZeroRetry = ticketsBtnZeroRetry;
    this.ticketsErrorView = ticketsErrorView;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsTvEmptyDetails = ticketsTvEmptyDetails;
    this.ticketsTvEmptyMessage = ticketsTvEmptyMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving attachment to the step below. If attachToParent is true and parent is null,
    // addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_no_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoEventsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tickets_btn_zero_retry;
      AppCompatButton ticketsBtnZeroRetry = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnZeroRetry == null) {
        break missingId;
      }

      ConstraintLayout ticketsErrorView = (ConstraintLayout) rootView;

      id = R.id.tickets_iv_error_state;
      AppCompatImageView ticketsIvErrorState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_tv_empty_details;
      AppCompatTextView ticketsTvEmptyDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEmptyDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_empty_message;
      AppCompatTextView ticketsTvEmptyMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEmptyMessage == null) {
        break missingId;
      }

      return new LayoutNoEventsBinding((ConstraintLayout) rootView, ticketsBtnZeroRetry,
          ticketsErrorView, ticketsIvErrorState, ticketsTvEmptyDetails, ticketsTvEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
