/*
 * Inflates the device-limit bottom sheet layout and exposes its two Button fields. inflate builds
 * the tree detached, optionally adds it to parent, and calls bind. bind resolves both buttons by
 * ID and throws a NullPointerException with the resource name of whichever one is missing first.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;

public final class TicketsViewBottomSheetDialogDeviceLimitReachedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomSheetBtnSaveToGoogleWallet;

  @NonNull
  public final Button btnShowFanSupportPages;

  private TicketsViewBottomSheetDialogDeviceLimitReachedBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomSheetBtnSaveToGoogleWallet, @NonNull Button btnShowFanSupportPages) {
    this.rootView = rootView;
    this.bottomSheetBtnSaveToGoogleWallet = bottomSheetBtnSaveToGoogleWallet;
    this.btnShowFanSupportPages = btnShowFanSupportPages;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take layout params from parent
    // without being attached here. That way, addView below adds it only once.
    View root = inflater.inflate(R.layout.tickets_view_bottom_sheet_dialog_device_limit_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This button is checked first, so if both buttons are missing the error names this ID.
      id = R.id.bottom_sheet_btn_save_to_google_wallet;
      Button bottomSheetBtnSaveToGoogleWallet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.btn_show_fan_support_pages;
      Button btnShowFanSupportPages = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShowFanSupportPages == null) {
        break missingId;
      }

      // This line runs only after both lookups return non-null, so the @NonNull fields hold for
      // every binding returned.
      return new TicketsViewBottomSheetDialogDeviceLimitReachedBinding((LinearLayout) rootView,
          bottomSheetBtnSaveToGoogleWallet, btnShowFanSupportPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
