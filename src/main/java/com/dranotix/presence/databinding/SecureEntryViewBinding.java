/*
 * Binds the secure_entry_view layout's eight child views to final fields: the error container,
 * error image and error text, the loading image, the PDF417 and QR views, and the refresh button.
 * inflate puts the layout's views directly into the given parent and then binds against that
 * parent. As a result the binding's root is the parent, not a view taken from the layout. bind
 * looks up each child in a fixed order and fails on the first one it cannot find.
 */
package com.dranotix.presence.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranotix.presence.Pdf417View;
import com.dranotix.presence.QrCodeView;
import com.dranotix.presence.R;

public final class SecureEntryViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind. When the binding comes from inflate, this is the parent the
   * layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout errorImageFrameLayout;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final LinearLayout errorLinearLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final Pdf417View pdf417View;

  @NonNull
  public final QrCodeView qrImageView;

  @NonNull
  public final ImageButton refreshView;

  private SecureEntryViewBinding(@NonNull View rootView,
      @NonNull FrameLayout errorImageFrameLayout, @NonNull ImageView errorImageView,
      @NonNull LinearLayout errorLinearLayout, @NonNull TextView errorTextView,
      @NonNull ImageView loadingView, @NonNull Pdf417View pdf417View,
      @NonNull QrCodeView qrImageView, @NonNull ImageButton refreshView) {
    this.rootView = rootView;
    this.errorImageFrameLayout = errorImageFrameLayout;
    this.errorImageView = errorImageView;
    this.errorLinearLayout = errorLinearLayout;
    this.errorTextView = errorTextView;
    this.loadingView = loadingView;
    this.pdf417View = pdf417View;
    this.qrImageView = qrImageView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SecureEntryViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first missing view breaks out of the block.
    // The exception therefore names only that first view. For example, if loadingView and
    // refreshView are both absent, only loadingView's resource name appears in the message.
    missingId: {
      id = R.id.errorImageFrameLayout;
      FrameLayout errorImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorLinearLayout;
      LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pdf417View;
      Pdf417View pdf417View = ViewBindings.findChildViewById(rootView, id);
      if (pdf417View == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      QrCodeView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageButton refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new SecureEntryViewBinding(rootView, errorImageFrameLayout, errorImageView,
          errorLinearLayout, errorTextView, loadingView, pdf417View, qrImageView, refreshView);
    }
    // Converts the failing integer ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecureEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated straight into it. A null parent is
    // rejected with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout to parent and returns
    // parent itself. That is why the next line binds against parent rather than against the value
    // inflate returns.
    inflater.inflate(R.layout.secure_entry_view, parent);
    // Searches under parent for the eight IDs, so the children added by the inflate call above are
    // what get found.
    return bind(parent);
  }
}
