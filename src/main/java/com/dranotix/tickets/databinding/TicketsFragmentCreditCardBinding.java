/*
 * Wraps the inflated credit card form, whose root is a NestedScrollView, and holds direct
 * references to its sixteen required children: two buttons, two spinners, eight text fields, two
 * containers and two labels. Callers either call inflate, which inflates
 * R.layout.tickets_fragment_credit_card and hands the result to bind, or call bind on a view they
 * already have. bind looks up each child by ID in a fixed order and builds the object only when
 * all of them are found. Otherwise it throws, naming the first absent ID. Every field is final, so
 * an instance keeps the same views for its whole life.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.dranotix.tickets.R;

public final class TicketsFragmentCreditCardBinding {
  /**
   * Private and reachable only through getRoot, so callers get the scroll view as the layout's
   * top-level container rather than as one of the child fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton ticketsBtnAddAccount;

  @NonNull
  public final AppCompatImageButton ticketsBtnCardPhoto;

  @NonNull
  public final LinearLayout ticketsLlCardExpiration;

  @NonNull
  public final RelativeLayout ticketsRlCardNumber;

  @NonNull
  public final AppCompatSpinner ticketsSpnCountry;

  @NonNull
  public final AppCompatSpinner ticketsSpnState;

  @NonNull
  public final TextInputEditText ticketsTietAddressTwo;

  @NonNull
  public final TextInputEditText ticketsTietCardNumber;

  @NonNull
  public final TextInputEditText ticketsTietCardholderName;

  @NonNull
  public final TextInputEditText ticketsTietCity;

  @NonNull
  public final TextInputEditText ticketsTietMonthYear;

  @NonNull
  public final TextInputEditText ticketsTietPhone;

  @NonNull
  public final TextInputEditText ticketsTietPostcode;

  @NonNull
  public final TextInputEditText ticketsTietStreetAddress;

  @NonNull
  public final AppCompatTextView ticketsTvBillingInformation;

  @NonNull
  public final AppCompatTextView ticketsTvCardDetailTitle;

  /**
   * Private, so instances come only from bind. bind has already checked every argument for null,
   * and the constructor stores the references without checking them again.
   */
  private TicketsFragmentCreditCardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton ticketsBtnAddAccount,
      @NonNull AppCompatImageButton ticketsBtnCardPhoto,
      @NonNull LinearLayout ticketsLlCardExpiration,
      @NonNull RelativeLayout ticketsRlCardNumber, @NonNull AppCompatSpinner ticketsSpnCountry,
      @NonNull AppCompatSpinner ticketsSpnState,
      @NonNull TextInputEditText ticketsTietAddressTwo,
      @NonNull TextInputEditText ticketsTietCardNumber,
      @NonNull TextInputEditText ticketsTietCardholderName,
      @NonNull TextInputEditText ticketsTietCity, @NonNull TextInputEditText ticketsTietMonthYear,
      @NonNull TextInputEditText ticketsTietPhone,
      @NonNull TextInputEditText ticketsTietPostcode,
      @NonNull TextInputEditText ticketsTietStreetAddress,
      @NonNull AppCompatTextView ticketsTvBillingInformation,
      @NonNull AppCompatTextView ticketsTvCardDetailTitle) {
    this.rootView = rootView;
    this.ticketsBtnAddAccount = ticketsBtnAddAccount;
    this.ticketsBtnCardPhoto = ticketsBtnCardPhoto;
    this.ticketsLlCardExpiration = ticketsLlCardExpiration;
    this.ticketsRlCardNumber = ticketsRlCardNumber;
    this.ticketsSpnCountry = ticketsSpnCountry;
    this.ticketsSpnState = ticketsSpnState;
    this.ticketsTietAddressTwo = ticketsTietAddressTwo;
    this.ticketsTietCardNumber = ticketsTietCardNumber;
    this.ticketsTietCardholderName = ticketsTietCardholderName;
    this.ticketsTietCity = ticketsTietCity;
    this.ticketsTietMonthYear = ticketsTietMonthYear;
    this.ticketsTietPhone = ticketsTietPhone;
    this.ticketsTietPostcode = ticketsTietPostcode;
    this.ticketsTietStreetAddress = ticketsTietStreetAddress;
    this.ticketsTvBillingInformation = ticketsTvBillingInformation;
    this.ticketsTvCardDetailTitle = ticketsTvCardDetailTitle;
  }

  /**
   * Returns the same object that bind received. Its static type is NestedScrollView because bind
   * casts the root to that type.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. The root therefore gets no layout params from a parent,
   * and the caller must add it to a container for it to be shown.
   */
  @NonNull
  public static TicketsFragmentCreditCardBinding  inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static TicketsFragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent to build the root's
    // layout params without adding the root to it. With attachToRoot true the inflater would
    // return the parent, but this way bind always receives the inflated root. The addView below
    // attaches the root only when the caller asks for it.
    View root = inflater.inflate(R.layout.tickets_fragment_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView. Any other type makes the final cast throw
   * ClassCastException, but only after all sixteen children have been found.
   */
  @NonNull
  public static TicketsFragmentCreditCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block lets each failed lookup leave with break, which skips the return and falls
    // through to the throw. id is reassigned before every lookup, so after a break it holds the ID
    // that was not found. For example, if tickets_tiet_city is absent, the first nine lookups
    // succeed, id equals R.id.tickets_tiet_city, and the message names that resource.
    missingId: {
      // Lookups run in field order. If several views are absent, only the first one in this order
      // is reported.
      id = R.id.tickets_btn_add_account;
      AppCompatButton ticketsBtnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAddAccount == null) {
        break missingId;
      }

      id = R.id.tickets_btn_card_photo;
      AppCompatImageButton ticketsBtnCardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCardPhoto == null) {
        break missingId;
      }

      id = R.id.tickets_ll_card_expiration;
      LinearLayout ticketsLlCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlCardExpiration == null) {
        break missingId;
      }

      id = R.id.tickets_rl_card_number;
      RelativeLayout ticketsRlCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCardNumber == null) {
        break missingId;
      }

      id = R.id.tickets_spn_country;
      AppCompatSpinner ticketsSpnCountry = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSpnCountry == null) {
        break missingId;
      }

      id = R.id.tickets_spn_state;
      AppCompatSpinner ticketsSpnState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSpnState == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_address_two;
      TextInputEditText ticketsTietAddressTwo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietAddressTwo == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_card_number;
      TextInputEditText ticketsTietCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietCardNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_cardholder_name;
      TextInputEditText ticketsTietCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietCardholderName == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_city;
      TextInputEditText ticketsTietCity = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietCity == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_month_year;
      TextInputEditText ticketsTietMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietMonthYear == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_phone;
      TextInputEditText ticketsTietPhone = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietPhone == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_postcode;
      TextInputEditText ticketsTietPostcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietPostcode == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_street_address;
      TextInputEditText ticketsTietStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietStreetAddress == null) {
        break missingId;
      }

      id = R.id.tickets_tv_billing_information;
      AppCompatTextView ticketsTvBillingInformation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvBillingInformation == null) {
        break missingId;
      }

      id = R.id.tickets_tv_card_detail_title;
      AppCompatTextView ticketsTvCardDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCardDetailTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null, as the
      // constructor's annotations require.
      return new TicketsFragmentCreditCardBinding((NestedScrollView) rootView,
          ticketsBtnAddAccount, ticketsBtnCardPhoto, ticketsLlCardExpiration,
          ticketsRlCardNumber, ticketsSpnCountry, ticketsSpnState,
          ticketsTietAddressTwo, ticketsTietCardNumber, ticketsTietCardholderName,
          ticketsTietCity, ticketsTietMonthYear, ticketsTietPhone,
          ticketsTietPostcode, ticketsTietStreetAddress, ticketsTvBillingInformation,
          ticketsTvCardDetailTitle);
    }
    // Converts the numeric ID into its resource name, in the form package:id/entry, so the message
    // shows the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull result true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
