/*
 * Binds the error screen layout to typed references: a retry button, a retry progress bar, a state
 * image and three text labels. Its FrameLayout root serves both as the binding root and as the
 * ticketsErrorView field. inflate inflates R.layout.tickets_fragment_error_view and forwards the
 * root to bind. bind looks up the six children by ID in order and throws at the first one that is
 * absent.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranotix.tickets.R;

public final class TicketsFragmentErrorViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnRetry;

  /**
   * Refers to the same object as rootView. bind assigns the root itself here instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout ticketsErrorView;

  @NonNull
  public final AppCompatImageView ticketsIvErrorState;

  @NonNull
  public final ProgressBar ticketsRetryProgress;

  @NonNull
  public final AppCompatTextView ticketsTvErrorDetails;

  @NonNull
  public final AppCompatTextView ticketsTvErrorMessage;

  @NonNull
  public final AppCompatTextView ticketsTvStatusCodeId;

  /**
   * Private, so instances are built only by bind, once every looked-up view is known to be
   * non-null.
   */
  private TicketsFragmentErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton ticketsBtnRetry, @NonNull FrameLayout ticketsErrorView,
      @NonNull AppCompatImageView ticketsIvErrorState,
      @NonNull ProgressBar ticketsRetryProgress, @NonNull AppCompatTextView ticketsTvErrorDetails,
      @NonNull AppCompatTextView ticketsTvErrorMessage,
      @NonNull AppCompatTextView ticketsTvStatusCodeId) {
    this.rootView = rootView;
    this.ticketsBtnRetry = ticketsBtnRetry;
    this.ticketsErrorView = ticketsErrorView;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsRetryProgress = ticketsRetryProgress;
    this.ticketsTvErrorDetails = ticketsTvErrorDetails;
    this.ticketsTvErrorMessage = ticketsTvErrorMessage;
    this.ticketsTvStatusCodeId = ticketsTvStatusCodeId;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding  inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called without a
   * check.
   */
  @NonNull
  public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself reaches bind. The parent is used only
    // for layout params until the explicit addView.
    View root = inflater.inflate(R.layout.tickets_fragment_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed lookup breaks out to the throw with id set to the ID it was searching for. For
    // example, a missing tickets_tv_error_details stops the block after the retry button, state
    // image and progress bar were found, and that ID is reported.
    missingId: {
      id = R.id.tickets_btn_retry;
      AppCompatButton ticketsBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnRetry == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because this view is the root and cannot be
      // missing. If the root is not a FrameLayout, ClassCastException is thrown here, after the
      // retry button has been found.
      FrameLayout ticketsErrorView = (FrameLayout) rootView;

      id = R.id.tickets_iv_error_state;
      AppCompatImageView ticketsIvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_retry_progress;
      ProgressBar ticketsRetryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRetryProgress == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_details;
      AppCompatTextView ticketsTvErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_message;
      AppCompatTextView ticketsTvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorMessage == null) {
        break missingId;
      }

      // The entry name is mixed case, tickets_tv_status_codeId, and must match the layout's ID
      // exactly.
      id = R.id.tickets_tv_status_codeId;
      AppCompatTextView ticketsTvStatusCodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvStatusCodeId == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is passed twice, once as the root
      // and once as ticketsErrorView.
      return new TicketsFragmentErrorViewBinding((FrameLayout) rootView, ticketsBtnRetry,
          ticketsErrorView, ticketsIvErrorState, ticketsRetryProgress,
          ticketsTvErrorDetails, ticketsTvErrorMessage, ticketsTvStatusCodeId);
    }
    // Turns the failed ID into a readable package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
