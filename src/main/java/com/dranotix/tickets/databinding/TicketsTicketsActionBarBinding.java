/*
 * Wraps the tickets_tickets_action_bar layout, exposing back and more image views and a title text
 * view under a LinearLayout root. The inflate overloads create the tree and delegate to bind,
 * which resolves the three children in a fixed order. Either all fields are set or bind throws a
 * NullPointerException naming the first absent id.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsTicketsActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ticketsActionBarBack;

  @NonNull
  public final ImageView ticketsActionBarMore;

  @NonNull
  public final AppCompatTextView ticketsActionbarTitle;

  private TicketsTicketsActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ticketsActionBarBack, @NonNull ImageView ticketsActionBarMore,
      @NonNull AppCompatTextView ticketsActionbarTitle) {
    this.rootView = rootView;
    this.ticketsActionBarBack = ticketsActionBarBack;
    this.ticketsActionBarMore = ticketsActionBarMore;
    this.ticketsActionbarTitle = ticketsActionbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done once by the
    // addView call below.
    View root = inflater.inflate(R.layout.tickets_tickets_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsActionBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Checks run back, more, then title, so if several are absent the message names the earliest
    // of these.
    missingId: {
      id = R.id.tickets_action_bar_back;
      ImageView ticketsActionBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsActionBarBack == null) {
        break missingId;
      }

      id = R.id.tickets_action_bar_more;
      ImageView ticketsActionBarMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsActionBarMore == null) {
        break missingId;
      }

      id = R.id.tickets_actionbar_title;
      // The title id is spelled actionbar, unlike the two action_bar ids above; the lookup must
      // use it exactly as it stands.
      AppCompatTextView ticketsActionbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsActionbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TicketsTicketsActionBarBinding((LinearLayout) rootView, ticketsActionBarBack,
          ticketsActionBarMore, ticketsActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
