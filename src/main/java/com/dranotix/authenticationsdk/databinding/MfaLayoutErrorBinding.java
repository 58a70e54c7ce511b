/*
 * Binding for an error layout with no child views, so it only wraps the root FrameLayout. inflate
 * inflates unattached, optionally adds the root to the parent, and delegates to bind, which
 * rejects a null root.
 */
package com.dranotix.authenticationsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranotix.authenticationsdk.R;

/**
 * View binding for the layout {@code R.layout.mfa_layout_error}.
 */
public final class MfaLayoutErrorBinding {
  private final FrameLayout rootView;

  private MfaLayoutErrorBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MfaLayoutErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MfaLayoutErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mfa_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MfaLayoutErrorBinding bind(View rootView) {
    // With no child lookups there is no other step that would fail on null, so the check is
    // explicit.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new MfaLayoutErrorBinding((FrameLayout) rootView);
  }
}
