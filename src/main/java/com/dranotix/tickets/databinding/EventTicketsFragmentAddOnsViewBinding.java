/*
 * Inflates the add-ons fragment layout and exposes its progress bar, web view and root
 * ConstraintLayout as typed fields. The inflate overloads build the view tree and hand its root to
 * bind. bind resolves each child by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.tickets.R;

public final class EventTicketsFragmentAddOnsViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout ticketsAddOnsRootView;

  @NonNull
  public final WebView ticketsAddOnsWebview;

  private EventTicketsFragmentAddOnsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout ticketsAddOnsRootView,
      @NonNull WebView ticketsAddOnsWebview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.ticketsAddOnsRootView = ticketsAddOnsRootView;
    this.ticketsAddOnsWebview = ticketsAddOnsWebview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attachToParent false, the parent only supplies layout params for the
    // root. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.event_tickets_fragment_add_ons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as this view, so it needs no lookup and cannot be missing. rootView
      // and ticketsAddOnsRootView end up as the same object.
      ConstraintLayout ticketsAddOnsRootView = (ConstraintLayout) rootView;

      id = R.id.tickets_add_ons_webview;
      WebView ticketsAddOnsWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsAddOnsWebview == null) {
        break missingId;
      }

      return new EventTicketsFragmentAddOnsViewBinding((ConstraintLayout) rootView, progressBar,
          ticketsAddOnsRootView, ticketsAddOnsWebview);
    }
    // This line is reached only through a break, so id holds whichever lookup failed. For example,
    // if the progress bar is found but the web view is not, the message names
    // tickets_add_ons_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
