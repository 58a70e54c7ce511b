/*
 * Inflates the custom snackbar message layout and holds typed references to its close button,
 * check image and text. Each inflate overload builds the view tree and passes its root to bind.
 * Callers can also call bind directly on a view that is already inflated. bind looks up each
 * required child by ID and returns a binding only when all three are found; otherwise it throws a
 * NullPointerException naming the missing ID's resource.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;

public final class CustomSnackbarMessageViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ticketsBtnClose;

  @NonNull
  public final ImageView ticketsCircleCheckImage;

  @NonNull
  public final TextView ticketsUpgradedText;

  private CustomSnackbarMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ticketsBtnClose, @NonNull ImageView ticketsCircleCheckImage,
      @NonNull TextView ticketsUpgradedText) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsCircleCheckImage = ticketsCircleCheckImage;
    this.ticketsUpgradedText = ticketsUpgradedText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout params. Attaching
    // happens on the next lines, which means attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.custom_snackbar_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds that ID, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.tickets_btn_close;
      ImageButton ticketsBtnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_circle_check_image;
      ImageView ticketsCircleCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsCircleCheckImage == null) {
        break missingId;
      }

      id = R.id.tickets_upgraded_text;
      TextView ticketsUpgradedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsUpgradedText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new CustomSnackbarMessageViewBinding((RelativeLayout) rootView,
          ticketsBtnClose, ticketsCircleCheckImage, ticketsUpgradedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
