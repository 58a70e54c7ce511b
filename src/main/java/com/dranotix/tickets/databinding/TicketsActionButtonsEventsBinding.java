/*
 * Binds the events action bar: a LinearLayout root holding five MaterialButtons, two ProgressBars
 * and five FrameLayout wrappers. inflate builds the tree from the layout resource and passes its
 * root to bind. bind resolves all twelve children in a fixed order, buttons and progress bars
 * first and wrappers last, and fails with the name of the first id it cannot find. Every field is
 * final and set once in the private constructor, so a binding is either complete or never created,
 * and callers take the container from getRoot.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.dranotix.tickets.R;

public final class TicketsActionButtonsEventsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ticketsBtnExperience;

  @NonNull
  public final MaterialButton ticketsBtnMoreOptions;

  @NonNull
  public final MaterialButton ticketsBtnOrders;

  /**
   * Paired by name with ticketsBtnSellTickets, as ticketsBtnSendProgress is with
   * ticketsBtnSendTickets. The binding only holds these references and sets no visibility or state
   * on either.
   */
  @NonNull
  public final ProgressBar ticketsBtnSellProgress;

  @NonNull
  public final MaterialButton ticketsBtnSellTickets;

  @NonNull
  public final ProgressBar ticketsBtnSendProgress;

  @NonNull
  public final MaterialButton ticketsBtnSendTickets;

  /**
   * The five wrappers are looked up independently of the buttons; bind does not check how wrappers
   * and buttons nest in the layout.
   */
  @NonNull
  public final FrameLayout ticketsFlExperienceWrapper;

  @NonNull
  public final FrameLayout ticketsFlMoreOptionsWrapper;

  @NonNull
  public final FrameLayout ticketsFlOrdersWrapper;

  @NonNull
  public final FrameLayout ticketsFlSellTicketsWrapper;

  @NonNull
  public final FrameLayout ticketsFlSendTicketsWrapper;

  private TicketsActionButtonsEventsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ticketsBtnExperience, @NonNull MaterialButton ticketsBtnMoreOptions,
      @NonNull MaterialButton ticketsBtnOrders, @NonNull ProgressBar ticketsBtnSellProgress,
      @NonNull MaterialButton ticketsBtnSellTickets, @NonNull ProgressBar ticketsBtnSendProgress,
      @NonNull MaterialButton ticketsBtnSendTickets,
      @NonNull FrameLayout ticketsFlExperienceWrapper,
      @NonNull FrameLayout ticketsFlMoreOptionsWrapper, @NonNull FrameLayout ticketsFlOrdersWrapper,
      @NonNull FrameLayout ticketsFlSellTicketsWrapper,
      @NonNull FrameLayout ticketsFlSendTicketsWrapper) {
    this.rootView = rootView;
    this.ticketsBtnExperience = ticketsBtnExperience;
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
    this.ticketsBtnOrders = ticketsBtnOrders;
    this.ticketsBtnSellProgress = ticketsBtnSellProgress;
    this.ticketsBtnSellTickets = ticketsBtnSellTickets;
    this.ticketsBtnSendProgress = ticketsBtnSendProgress;
    this.ticketsBtnSendTickets = ticketsBtnSendTickets;
    this.ticketsFlExperienceWrapper = ticketsFlExperienceWrapper;
    this.ticketsFlMoreOptionsWrapper = ticketsFlMoreOptionsWrapper;
    this.ticketsFlOrdersWrapper = ticketsFlOrdersWrapper;
    this.ticketsFlSellTicketsWrapper = ticketsFlSellTicketsWrapper;
    this.ticketsFlSendTicketsWrapper = ticketsFlSendTicketsWrapper;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so layout attributes on the root have no
    // container to resolve against, and the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the returned view is the layout root
    // and not parent. addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tickets_action_buttons_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the missing
    // view. For example, if only the orders wrapper is absent, nine lookups succeed, the tenth
    // breaks, and the message names the tickets_fl_orders_wrapper resource.
    missingId: {
      id = R.id.tickets_btn_experience;
      MaterialButton ticketsBtnExperience = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnExperience == null) {
        break missingId;
      }

      id = R.id.tickets_btn_more_options;
      MaterialButton ticketsBtnMoreOptions = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      id = R.id.tickets_btn_orders;
      MaterialButton ticketsBtnOrders = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOrders == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_progress;
      ProgressBar ticketsBtnSellProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellProgress == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_tickets;
      MaterialButton ticketsBtnSellTickets = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellTickets == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_progress;
      ProgressBar ticketsBtnSendProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendProgress == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_tickets;
      MaterialButton ticketsBtnSendTickets = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendTickets == null) {
        break missingId;
      }

      id = R.id.tickets_fl_experience_wrapper;
      FrameLayout ticketsFlExperienceWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlExperienceWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_more_options_wrapper;
      FrameLayout ticketsFlMoreOptionsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlMoreOptionsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_orders_wrapper;
      FrameLayout ticketsFlOrdersWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlOrdersWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_sell_tickets_wrapper;
      FrameLayout ticketsFlSellTicketsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSellTicketsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_send_tickets_wrapper;
      FrameLayout ticketsFlSendTicketsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSendTicketsWrapper == null) {
        break missingId;
      }

      // All twelve child references are non-null by this point; this cast is the only check made
      // on the root itself.
      return new TicketsActionButtonsEventsBinding((LinearLayout) rootView, ticketsBtnExperience,
          ticketsBtnMoreOptions, ticketsBtnOrders, ticketsBtnSellProgress, ticketsBtnSellTickets,
          ticketsBtnSendProgress, ticketsBtnSendTickets, ticketsFlExperienceWrapper,
          ticketsFlMoreOptionsWrapper, ticketsFlOrdersWrapper, ticketsFlSellTicketsWrapper,
          ticketsFlSendTicketsWrapper);
    }
    // getResourceName yields the package-qualified name for the id held at the break, and the
    // NullPointerException carries it. A layout change that drops or renames a required view
    // therefore fails here on the first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
