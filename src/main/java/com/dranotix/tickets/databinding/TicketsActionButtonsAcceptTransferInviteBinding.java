/*
 * Binds the accept-transfer button layout, whose FrameLayout root holds a progress bar and a text
 * view. inflate creates the view tree and hands it to bind, which fetches the loader first and the
 * text second and stops at the first one missing. A returned binding therefore holds both
 * children, and callers reach the container only through getRoot.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;

public final class TicketsActionButtonsAcceptTransferInviteBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar ticketsTransferInappAcceptButtonLoader;

  @NonNull
  public final TextView ticketsTransferInappAcceptButtonText;

  private TicketsActionButtonsAcceptTransferInviteBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar ticketsTransferInappAcceptButtonLoader,
      @NonNull TextView ticketsTransferInappAcceptButtonText) {
    this.rootView = rootView;
    this.ticketsTransferInappAcceptButtonLoader = ticketsTransferInappAcceptButtonLoader;
    this.ticketsTransferInappAcceptButtonText = ticketsTransferInappAcceptButtonText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsAcceptTransferInviteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsAcceptTransferInviteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root rather than parent.
    // Attachment, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_action_buttons_accept_transfer_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsAcceptTransferInviteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tickets_transfer_inapp_accept_button_loader;
      // Lookup order decides which id is reported: with both children absent, the exception names
      // the loader id, because id still holds it at the break.
      ProgressBar ticketsTransferInappAcceptButtonLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappAcceptButtonLoader == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_accept_button_text;
      TextView ticketsTransferInappAcceptButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappAcceptButtonText == null) {
        break missingId;
      }

      return new TicketsActionButtonsAcceptTransferInviteBinding((FrameLayout) rootView,
          ticketsTransferInappAcceptButtonLoader, ticketsTransferInappAcceptButtonText);
    }
    // Reached only through a break, so id holds the resource that was not found; getResourceName
    // turns it into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
