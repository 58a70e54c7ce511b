/*
 * Binds the experience action bar, whose LinearLayout root is exposed twice: through getRoot and
 * as actionButtonBarExperience. inflate creates the layout, and bind resolves the four buttons and
 * then the inner button wrapper in order, throwing with the first missing id. The root itself
 * needs no lookup. Callers get final references to the four Button fields and the wrapper.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;

public final class TicketsActionButtonsExperienceEventsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final LinearLayout actionButtonBarExperience;

  @NonNull
  public final Button ticketsExperienceActionCancel;

  @NonNull
  public final Button ticketsExperienceActionNotgoingTickets;

  @NonNull
  public final Button ticketsExperienceActionSitwithfriendsTickets;

  @NonNull
  public final Button ticketsExperienceActionUpgradeTickets;

  /**
   * Looked up by its own id, unlike actionButtonBarExperience, which is taken from the root
   * directly.
   */
  @NonNull
  public final LinearLayout ticketsExperienceButtonWrapper;

  private TicketsActionButtonsExperienceEventsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonBarExperience,
      @NonNull Button ticketsExperienceActionCancel,
      @NonNull Button ticketsExperienceActionNotgoingTickets,
      @NonNull Button ticketsExperienceActionSitwithfriendsTickets,
      @NonNull Button ticketsExperienceActionUpgradeTickets,
      @NonNull LinearLayout ticketsExperienceButtonWrapper) {
    this.rootView = rootView;
    this.actionButtonBarExperience = actionButtonBarExperience;
    this.ticketsExperienceActionCancel = ticketsExperienceActionCancel;
    this.ticketsExperienceActionNotgoingTickets = ticketsExperienceActionNotgoingTickets;
    this.ticketsExperienceActionSitwithfriendsTickets = ticketsExperienceActionSitwithfriendsTickets;
    this.ticketsExperienceActionUpgradeTickets = ticketsExperienceActionUpgradeTickets;
    this.ticketsExperienceButtonWrapper = ticketsExperienceButtonWrapper;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the view comes back detached, and its root layout attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the layout root. When attachToParent
    // is true the next step adds it, and parent must then not be null.
    View root = inflater.inflate(R.layout.tickets_action_buttons_experience_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Assigned before id is first set, which compiles because nothing can break out before that.
      // A root of another type fails this cast with ClassCastException rather than the
      // missing-view message.
      LinearLayout actionButtonBarExperience = (LinearLayout) rootView;

      id = R.id.tickets_experience_action_cancel;
      // The buttons are checked in this order, then the wrapper; if both the cancel button and the
      // wrapper are missing, only the cancel id is reported.
      Button ticketsExperienceActionCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionCancel == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_notgoing_tickets;
      Button ticketsExperienceActionNotgoingTickets = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionNotgoingTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_sitwithfriends_tickets;
      Button ticketsExperienceActionSitwithfriendsTickets = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionSitwithfriendsTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_upgrade_tickets;
      Button ticketsExperienceActionUpgradeTickets = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionUpgradeTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_button_wrapper;
      LinearLayout ticketsExperienceButtonWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceButtonWrapper == null) {
        break missingId;
      }

      return new TicketsActionButtonsExperienceEventsBinding((LinearLayout) rootView,
          actionButtonBarExperience, ticketsExperienceActionCancel,
          ticketsExperienceActionNotgoingTickets, ticketsExperienceActionSitwithfriendsTickets,
          ticketsExperienceActionUpgradeTickets, ticketsExperienceButtonWrapper);
    }
    // id holds whichever lookup broke out, resolved to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
