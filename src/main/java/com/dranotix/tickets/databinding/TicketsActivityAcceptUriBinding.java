/*
 * Binds the accept-uri activity layout, a FrameLayout root with a single progress bar child.
 * inflate creates the tree, and bind takes the root itself for ticketsClEventTicketsBarcode and
 * looks up only the progress bar, so that bar is the only view whose absence can be reported.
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

import com.dranotix.tickets.R;

public final class TicketsActivityAcceptUriBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final FrameLayout ticketsClEventTicketsBarcode;

  @NonNull
  public final ProgressBar ticketsDualloginProgress;

  private TicketsActivityAcceptUriBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ticketsClEventTicketsBarcode,
      @NonNull ProgressBar ticketsDualloginProgress) {
    this.rootView = rootView;
    this.ticketsClEventTicketsBarcode = ticketsClEventTicketsBarcode;
    this.ticketsDualloginProgress = ticketsDualloginProgress;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityAcceptUriBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityAcceptUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachToParent true requires
    // parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.tickets_activity_accept_uri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityAcceptUriBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      FrameLayout ticketsClEventTicketsBarcode = (FrameLayout) rootView;

      id = R.id.tickets_duallogin_progress;
      ProgressBar ticketsDualloginProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsDualloginProgress == null) {
        break missingId;
      }

      return new TicketsActivityAcceptUriBinding((FrameLayout) rootView,
          ticketsClEventTicketsBarcode, ticketsDualloginProgress);
    }
    // With only one lookup, id can only be tickets_duallogin_progress here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
