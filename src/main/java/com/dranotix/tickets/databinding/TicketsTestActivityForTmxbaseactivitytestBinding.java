/*
 * Wraps the tickets_test_activity_for_tmxbaseactivitytest layout, a CoordinatorLayout root holding
 * one Toolbar. The inflate overloads build the tree and pass it to bind, which resolves the
 * toolbar by id and throws naming that id if it is absent.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsTestActivityForTmxbaseactivitytestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar ticketsTestToolbar;

  private TicketsTestActivityForTmxbaseactivitytestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar ticketsTestToolbar) {
    this.rootView = rootView;
    this.ticketsTestToolbar = ticketsTestToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTestActivityForTmxbaseactivitytestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTestActivityForTmxbaseactivitytestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, is done once by the
    // addView call below.
    View root = inflater.inflate(R.layout.tickets_test_activity_for_tmxbaseactivitytest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTestActivityForTmxbaseactivitytestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The only id this block can report is tickets_test_toolbar, since it is the single lookup.
    missingId: {
      id = R.id.tickets_test_toolbar;
      // Cast to the androidx Toolbar class, so a platform android.widget.Toolbar under this id
      // would fail with ClassCastException.
      Toolbar ticketsTestToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTestToolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new TicketsTestActivityForTmxbaseactivitytestBinding((CoordinatorLayout) rootView,
          ticketsTestToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
