/*
 * Binds the refund actions sheet: a LinearLayout root holding a sell button with its progress bar,
 * the ticketsLlDynamicActions layout, an action wrapper and a cancel button. inflate produces the
 * view tree, and bind fills each field once, looking up five children by id and reusing the root
 * as ticketsMoreOptionsActionSheet. The first missing id aborts binding with an exception, so any
 * binding that exists has every field set.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;

public final class TicketsActionButtonsRefundActionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ticketsBtnSellAction;

  @NonNull
  public final ProgressBar ticketsBtnSellActionProgress;

  @NonNull
  public final LinearLayout ticketsLlDynamicActions;

  /**
   * Not a child: bind stores the root here, so this field is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout ticketsMoreOptionsActionSheet;

  @NonNull
  public final LinearLayout ticketsMoreOptionsActionWrapper;

  @NonNull
  public final Button ticketsRefundActionCancel;

  private TicketsActionButtonsRefundActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button ticketsBtnSellAction,
      @NonNull ProgressBar ticketsBtnSellActionProgress,
      @NonNull LinearLayout ticketsLlDynamicActions,
      @NonNull LinearLayout ticketsMoreOptionsActionSheet,
      @NonNull LinearLayout ticketsMoreOptionsActionWrapper,
      @NonNull Button ticketsRefundActionCancel) {
    this.rootView = rootView;
    this.ticketsBtnSellAction = ticketsBtnSellAction;
    this.ticketsBtnSellActionProgress = ticketsBtnSellActionProgress;
    this.ticketsLlDynamicActions = ticketsLlDynamicActions;
    this.ticketsMoreOptionsActionSheet = ticketsMoreOptionsActionSheet;
    this.ticketsMoreOptionsActionWrapper = ticketsMoreOptionsActionWrapper;
    this.ticketsRefundActionCancel = ticketsRefundActionCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value and lets parent, when given,
    // supply layout params. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_action_buttons_refund_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tickets_btn_sell_action;
      Button ticketsBtnSellAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellAction == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_action_progress;
      ProgressBar ticketsBtnSellActionProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellActionProgress == null) {
        break missingId;
      }

      // ticketsLlDynamicActions is only resolved here; the binding adds no views to it.
      id = R.id.tickets_ll_dynamic_actions;
      LinearLayout ticketsLlDynamicActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlDynamicActions == null) {
        break missingId;
      }

      // Placed between lookups but does not touch id, so a later failure still reports the id set
      // by the lookup that failed.
      LinearLayout ticketsMoreOptionsActionSheet = (LinearLayout) rootView;

      id = R.id.tickets_more_options_action_wrapper;
      LinearLayout ticketsMoreOptionsActionWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsMoreOptionsActionWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_refund_action_cancel;
      // Checked last, so its id is reported only when all four earlier lookups have succeeded.
      Button ticketsRefundActionCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRefundActionCancel == null) {
        break missingId;
      }

      return new TicketsActionButtonsRefundActionsBinding((LinearLayout) rootView,
          ticketsBtnSellAction, ticketsBtnSellActionProgress, ticketsLlDynamicActions,
          ticketsMoreOptionsActionSheet, ticketsMoreOptionsActionWrapper, ticketsRefundActionCancel);
    }
    // id is the last id assigned before the break, turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
