/*
 * Wraps the tickets_popup_window layout so callers reach its close button, tooltip container,
 * title and description as typed fields instead of repeated id lookups. Both inflate overloads
 * build the view tree and pass it to bind, which resolves each child by id and either returns a
 * fully populated binding or throws naming the first id it could not find. An instance holds only
 * the view references it was given and no other state.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ticketsBtnClose;

  @NonNull
  public final RelativeLayout ticketsRlTooltip;

  @NonNull
  public final AppCompatTextView ticketsTvPopupDescription;

  @NonNull
  public final AppCompatTextView ticketsTvPopupTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every argument for null.
   */
  private TicketsPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ticketsBtnClose, @NonNull RelativeLayout ticketsRlTooltip,
      @NonNull AppCompatTextView ticketsTvPopupDescription,
      @NonNull AppCompatTextView ticketsTvPopupTitle) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsRlTooltip = ticketsRlTooltip;
    this.ticketsTvPopupDescription = ticketsTvPopupDescription;
    this.ticketsTvPopupTitle = ticketsTvPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.tickets_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the lookup
    // that failed; the lookups run in a fixed order, so if both the title and the close button
    // were missing the error would name tickets_btn_close.
    missingId: {
      id = R.id.tickets_btn_close;
      AppCompatImageButton ticketsBtnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_rl_tooltip;
      RelativeLayout ticketsRlTooltip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlTooltip == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_description;
      AppCompatTextView ticketsTvPopupDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_title;
      AppCompatTextView ticketsTvPopupTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new TicketsPopupWindowBinding((ConstraintLayout) rootView, ticketsBtnClose,
          ticketsRlTooltip, ticketsTvPopupDescription, ticketsTvPopupTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
