/*
 * Wraps a layout whose root is itself a single TextView, so binding needs no child lookups: bind
 * casts the root and stores it twice, as rootView and as upcomingEvents, both the same object.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.tickets.R;

public final class TicketsViewUpcomingTextBinding {
  private final TextView rootView;

  public final TextView upcomingEvents;

  private TicketsViewUpcomingTextBinding(TextView rootView,
      TextView upcomingEvents) {
    this.rootView = rootView;
    this.upcomingEvents = upcomingEvents;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static TicketsViewUpcomingTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewUpcomingTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_upcoming_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewUpcomingTextBinding bind(View rootView) {
    // Without this check the casts below would accept null and yield a binding whose views are
    // null; a root that is not a TextView fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView upcomingEvents = (TextView) rootView;

    return new TicketsViewUpcomingTextBinding((TextView) rootView, upcomingEvents);
  }
}
