/*
 * Holds references to the deposit account screen's views under a NestedScrollView root: two add
 * buttons, a LinearLayout for the current deposit account, and four labels. inflate inflates
 * R.layout.tickets_fragment_deposit_account and passes the root to bind, and bind can also be
 * called on a view the caller already holds. bind checks the seven child IDs one at a time and
 * throws at the first one it cannot find. A constructed instance therefore always has every field
 * set.
 */
package com.dranotix.tickets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.dranotix.tickets.R;

public final class TicketsFragmentDepositAccountBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton ticketsBtnAddBankAccount;

  @NonNull
  public final AppCompatButton ticketsBtnAddDebitCard;

  @NonNull
  public final LinearLayout ticketsFlCurrentDepositAccount;

  @NonNull
  public final AppCompatTextView ticketsTvAccountDescription;

  @NonNull
  public final AppCompatTextView ticketsTvAddAccountTitle;

  @NonNull
  public final AppCompatTextView ticketsTvCurrentDepositAccountLastDigits;

  @NonNull
  public final AppCompatTextView ticketsTvCurrentDepositAccountName;

  /**
   * Private, so the only way to build an instance is through bind, after all seven lookups have
   * returned non-null views.
   */
  private TicketsFragmentDepositAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton ticketsBtnAddBankAccount,
      @NonNull AppCompatButton ticketsBtnAddDebitCard,
      @NonNull LinearLayout ticketsFlCurrentDepositAccount,
      @NonNull AppCompatTextView ticketsTvAccountDescription,
      @NonNull AppCompatTextView ticketsTvAddAccountTitle,
      @NonNull AppCompatTextView ticketsTvCurrentDepositAccountLastDigits,
      @NonNull AppCompatTextView ticketsTvCurrentDepositAccountName) {
    this.rootView = rootView;
    this.ticketsBtnAddBankAccount = ticketsBtnAddBankAccount;
    this.ticketsBtnAddDebitCard = ticketsBtnAddDebitCard;
    this.ticketsFlCurrentDepositAccount = ticketsFlCurrentDepositAccount;
    this.ticketsTvAccountDescription = ticketsTvAccountDescription;
    this.ticketsTvAddAccountTitle = ticketsTvAddAccountTitle;
    this.ticketsTvCurrentDepositAccountLastDigits = ticketsTvCurrentDepositAccountLastDigits;
    this.ticketsTvCurrentDepositAccountName = ticketsTvCurrentDepositAccountName;
  }

  /**
   * Returns the view that bind received, cast to NestedScrollView.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentDepositAccountBinding  inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because the attach branch calls
   * parent.addView directly.
   */
  @NonNull
  public static TicketsFragmentDepositAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and bound. The
    // parent still supplies layout params, and the explicit addView attaches the root only when
    // requested.
    View root = inflater.inflate(R.layout.tickets_fragment_deposit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentDepositAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each break jumps past the return to the throw, with id still holding the ID of the failed
    // lookup. For example, if the bank account button is found but tickets_btn_add_debit_card is
    // not, the loop stops at the second lookup and that name is reported.
    missingId: {
      id = R.id.tickets_btn_add_bank_account;
      AppCompatButton ticketsBtnAddBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAddBankAccount == null) {
        break missingId;
      }

      id = R.id.tickets_btn_add_debit_card;
      AppCompatButton ticketsBtnAddDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAddDebitCard == null) {
        break missingId;
      }

      id = R.id.tickets_fl_current_deposit_account;
      LinearLayout ticketsFlCurrentDepositAccount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlCurrentDepositAccount == null) {
        break missingId;
      }

      id = R.id.tickets_tv_account_description;
      AppCompatTextView ticketsTvAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAccountDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_add_account_title;
      AppCompatTextView ticketsTvAddAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAddAccountTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_current_deposit_account_last_digits;
      AppCompatTextView ticketsTvCurrentDepositAccountLastDigits = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCurrentDepositAccountLastDigits == null) {
        break missingId;
      }

      id = R.id.tickets_tv_current_deposit_account_name;
      AppCompatTextView ticketsTvCurrentDepositAccountName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCurrentDepositAccountName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new TicketsFragmentDepositAccountBinding((NestedScrollView) rootView,
          ticketsBtnAddBankAccount, ticketsBtnAddDebitCard, ticketsFlCurrentDepositAccount,
          ticketsTvAccountDescription, ticketsTvAddAccountTitle,
          ticketsTvCurrentDepositAccountLastDigits, ticketsTvCurrentDepositAccountName);
    }
    // The resource name makes the message readable as package:id/entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is an error rather than a null result, so callers never receive a binding
    // with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
