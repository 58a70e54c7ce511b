/*
 * Inflates the draft hero card layout and exposes its root ConstraintLayout, a second time as
 * ticketsEventLayout, along with a date TextView. inflate calls bind, which needs no lookup for
 * the root and searches only for the date view. If the date view is absent, bind throws a
 * NullPointerException naming it.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.tickets.R;

public final class TicketsViewHeroCardDraftBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ticketsEventLayout;

  @NonNull
  public final TextView ticketsTvHeroDate;

  private TicketsViewHeroCardDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ticketsEventLayout, @NonNull TextView ticketsTvHeroDate) {
    this.rootView = rootView;
    this.ticketsEventLayout = ticketsEventLayout;
    this.ticketsTvHeroDate = ticketsTvHeroDate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewHeroCardDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewHeroCardDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_hero_card_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewHeroCardDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so the date view is the only possible failure. id is therefore
      // always R.id.tickets_tv_hero_date when the block is left by break.
      ConstraintLayout ticketsEventLayout = (ConstraintLayout) rootView;

      id = R.id.tickets_tv_hero_date;
      TextView ticketsTvHeroDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvHeroDate == null) {
        break missingId;
      }

      // The first and second constructor arguments are the same view cast to ConstraintLayout. A
      // layout with any other root type fails at the first cast above.
      return new TicketsViewHeroCardDraftBinding((ConstraintLayout) rootView, ticketsEventLayout,
          ticketsTvHeroDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
