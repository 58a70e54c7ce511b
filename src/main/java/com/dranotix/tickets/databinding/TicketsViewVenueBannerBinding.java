/*
 * Binds a banner layout whose root LinearLayout is also exposed as ticketsViewVenueBanner, plus
 * one text child found by ID. The inflate overloads produce the root, and bind either returns a
 * complete binding or throws naming the missing child.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.tickets.R;

public final class TicketsViewVenueBannerBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  public final LinearLayout ticketsViewVenueBanner;

  public final TextView ticketsViewVenueBannerText;

  private TicketsViewVenueBannerBinding(LinearLayout rootView,
      LinearLayout ticketsViewVenueBanner,
      TextView ticketsViewVenueBannerText) {
    this.rootView = rootView;
    this.ticketsViewVenueBanner = ticketsViewVenueBanner;
    this.ticketsViewVenueBannerText = ticketsViewVenueBannerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewVenueBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewVenueBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the root itself for bind. Attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_view_venue_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewVenueBannerBinding bind(View rootView) {
    // The cast runs before the child lookup, so a root of the wrong type fails with
    // ClassCastException before the missing-view check is reached.
    LinearLayout ticketsViewVenueBanner = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tickets_view_venue_banner_text;
      TextView ticketsViewVenueBannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewVenueBannerText == null) {
        break missingId;
      }

      return new TicketsViewVenueBannerBinding((LinearLayout) rootView, ticketsViewVenueBanner,
          ticketsViewVenueBannerText);
    }
    // id still holds the text view's ID here, so the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
