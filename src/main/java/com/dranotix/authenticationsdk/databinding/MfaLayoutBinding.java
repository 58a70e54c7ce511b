/*
 * Inflates or wraps the MFA layout and exposes its progress bar and web view as fields. inflate
 * always inflates unattached, adds the root to the parent itself when asked, and then hands the
 * root to bind. bind looks up each required child by id and either builds the binding or throws
 * naming the first id it could not find.
 */
package com.dranotix.authenticationsdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dranotix.authenticationsdk.R;

/**
 * View binding for the layout {@code R.layout.mfa_layout}.
 */
public final class MfaLayoutBinding {
  private final FrameLayout rootView;

  public final ProgressBar mfaProgressBar;

  public final WebView mfaWebview;

  private MfaLayoutBinding(FrameLayout rootView, ProgressBar mfaProgressBar,
      WebView mfaWebview) {
    this.rootView = rootView;
    this.mfaProgressBar = mfaProgressBar;
    this.mfaWebview = mfaWebview;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MfaLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MfaLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView rather than by the inflater; when attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.mfa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MfaLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // A break jumps past the return to the error code with id still holding the failed lookup; for
    // example, if the progress bar is found but the web view is not, id is R.id.mfa_webview and
    // the message names it.
    missingId: {
      id = R.id.mfa_progress_bar;
      ProgressBar mfaProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mfaProgressBar == null) {
        break missingId;
      }

      id = R.id.mfa_webview;
      WebView mfaWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (mfaWebview == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other view type throws ClassCastException.
      return new MfaLayoutBinding((FrameLayout) rootView, mfaProgressBar, mfaWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
