/*
 * Binds the fragment_secure_entry layout, whose root is a FrameLayout, to a holder that exposes
 * its SecureEntryView. Both inflate overloads inflate the layout without attaching it, add the
 * root to the parent if asked, and then call bind. bind looks up the child by its ID and throws if
 * the child is absent.
 */
package com.dranotix.presence.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.presence.R;
import com.dranotix.presence.SecureEntryView;

public final class FragmentSecureEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecureEntryView secureEntryView;

  private FragmentSecureEntryBinding(@NonNull FrameLayout rootView,
      @NonNull SecureEntryView secureEntryView) {
    this.rootView = rootView;
    this.secureEntryView = secureEntryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the layout root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecureEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the returned view is always the
    // layout root and addView does the attaching. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_secure_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecureEntryBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out to the error path with id still holding the ID that failed. On
    // success the method returns from inside the block.
    missingId: {
      id = R.id.secure_entry_view;
      SecureEntryView secureEntryView = ViewBindings.findChildViewById(rootView, id);
      if (secureEntryView == null) {
        break missingId;
      }

      // Assumes the view passed in is a FrameLayout. Any other root type fails here with a
      // ClassCastException.
      return new FragmentSecureEntryBinding((FrameLayout) rootView, secureEntryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
