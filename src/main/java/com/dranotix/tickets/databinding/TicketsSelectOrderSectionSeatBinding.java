/*
 * Wraps the tickets_select_order_section_seat layout, a LinearLayout root holding one text view.
 * The inflate overloads build the tree and pass it to bind, which resolves the single child by id
 * and throws naming that id if it is absent.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsSelectOrderSectionSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsSection;

  private TicketsSelectOrderSectionSeatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketsSection) {
    this.rootView = rootView;
    this.ticketsSection = ticketsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsSelectOrderSectionSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsSelectOrderSectionSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done once by the
    // addView call below.
    View root = inflater.inflate(R.layout.tickets_select_order_section_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsSelectOrderSectionSeatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With a single lookup, the only id the error can ever report is tickets_section.
    missingId: {
      id = R.id.tickets_section;
      TextView ticketsSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSection == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TicketsSelectOrderSectionSeatBinding((LinearLayout) rootView, ticketsSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
