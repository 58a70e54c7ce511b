/*
 * Bottom-sheet form for typing a recipient by hand: first name, last name, and either an email or
 * a phone number with a country code. Prefill comes from viewState's defaultContact. The typed
 * text lives in locally remembered state, while validation errors arrive in viewState.error and
 * are only displayed. Confirming, by button or by the keyboard's Done action, builds a Contact and
 * passes it to onConfirm. The switch link clears the value and asks the caller for the other
 * Source type. LabeledTextFieldWithError draws each labelled field with its error row, and for the
 * value field also the country leading view and dropdown.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source

/**
 * Row-scoped cancel label content in the theme's button text color.
 */
internal val NewContactScreen_cancelButton: @Composable (RowScope.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        color = AssignTheme.colors.buttonText,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * viewState decides mail or phone mode and which error to show. countriesSelectorParams, when
 * present, adds the country picker to the value field and supplies the dial code prefix. onCancel
 * serves both the cancel button and the sheet's dismissal.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun NewContact(
    sheetState: SheetState,
    viewState: Source,
    onChangeManualContactType: (Contact.Type) -> Unit,
    onCancel: () -> Unit,
    onConfirm: (Contact) -> Unit,
    countriesSelectorParams: CountriesSelectorParams?,
) {
    // Three focus requesters are created once. Next on first name moves to last name, and Next on
    // last name moves to the value field.
    val (firstNameFocusRequester, lastNameFocusRequester, valueFocusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current

    // Mail and Phone both prefill from defaultContact, with each null field becoming an empty
    // string. Any other Source subtype gets three empty strings.
    val (defaultFirstName, defaultLastName, defaultValue) = when (viewState) {
        is Source.Mail -> Triple(
            viewState.defaultContact?.firstName ?: "",
            viewState.defaultContact?.lastName ?: "",
            viewState.defaultContact?.info ?: "",
        )
        is Source.Phone -> Triple(
            viewState.defaultContact?.firstName ?: "",
            viewState.defaultContact?.lastName ?: "",
            viewState.defaultContact?.info ?: "",
        )
        else -> Triple("", "", "")
    }

    // remember has no key, so these defaults apply only on first composition. A later viewState
    // with a different defaultContact does not overwrite what the user typed.
    var firstName by remember { mutableStateOf(defaultFirstName) }
    var lastName by remember { mutableStateOf(defaultLastName) }
    var value by remember { mutableStateOf(defaultValue) }

    // Dismissing the sheet by swipe or outside tap calls onCancel, just like the cancel button.
    ModalBottomSheet(
        onDismissRequest = { onCancel() },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        // Vertical scrolling plus imePadding keeps the lower fields and buttons reachable while
        // the keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp)
                .imePadding()
        ) {
            // Drag handle
            Box(
                modifier = Modifier
                    .size(24.dp, 4.dp)
                    .background(Color(android.graphics.Color.parseColor("#121212")))
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.tickets_assign_new_contacts_recipient_details),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The first-name field is marked in error, and shows its message, only for
            // EMPTY_FIRST_NAME. Other error types leave it normal.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_first_name),
                value = firstName,
                onValueChange = { firstName = it },
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_first_name),
                isError = when (viewState) {
                    is Source.Mail -> viewState.error == ContactErrorType.EMPTY_FIRST_NAME
                    is Source.Phone -> viewState.error == ContactErrorType.EMPTY_FIRST_NAME
                    else -> false
                },
                errorMessage = when (viewState) {
                    is Source.Mail -> if (viewState.error == ContactErrorType.EMPTY_FIRST_NAME) {
                        stringResource(R.string.tickets_assign_new_contact_error_empty_first_name)
                    } else {
                        null
                    }
                    is Source.Phone -> if (viewState.error == ContactErrorType.EMPTY_FIRST_NAME) {
                        stringResource(R.string.tickets_assign_new_contact_error_empty_first_name)
                    } else {
                        null
                    }
                    else -> null
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { lastNameFocusRequester.requestFocus() }),
                focusRequester = firstNameFocusRequester,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The last-name field reacts only to EMPTY_LAST_NAME. Its Next action moves focus to
            // the value field.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_last_name),
                value = lastName,
                onValueChange = { lastName = it },
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_last_name),
                isError = when (viewState) {
                    is Source.Mail -> viewState.error == ContactErrorType.EMPTY_LAST_NAME
                    is Source.Phone -> viewState.error == ContactErrorType.EMPTY_LAST_NAME
                    else -> false
                },
                errorMessage = when (viewState) {
                    is Source.Mail -> if (viewState.error == ContactErrorType.EMPTY_LAST_NAME) {
                        stringResource(R.string.tickets_assign_new_contact_error_empty_last_name)
                    } else {
                        null
                    }
                    is Source.Phone -> if (viewState.error == ContactErrorType.EMPTY_LAST_NAME) {
                        stringResource(R.string.tickets_assign_new_contact_error_empty_last_name)
                    } else {
                        null
                    }
                    else -> null
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { valueFocusRequester.requestFocus() }),
                focusRequester = lastNameFocusRequester,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The selected country's code is a string resource id, resolved here. It is empty
            // when there are no selector params or no selected option. The value field's Done action
            // and the Confirm button below prepend it, only for phone: with a code resolving to "+44"
            // and value "7700900123", the contact carries "+447700900123".
            val countryCode = countriesSelectorParams?.selectedCountryOption?.code?.let { stringResource(it) } ?: ""

            // Label, placeholder and keyboard type follow the mode: email for Mail and phone for
            // Phone. Other Source types get "-" as label and placeholder. Only this field gets the
            // countries selector. The Done action clears focus before confirming.
            LabeledTextFieldWithError(
                label = when (viewState) {
                    is Source.Mail -> stringResource(R.string.tickets_assign_new_contacts_email)
                    is Source.Phone -> stringResource(R.string.tickets_assign_new_contacts_mobile_number)
                    else -> "-"
                },
                value = value,
                onValueChange = { value = it },
                placeholder = when (viewState) {
                    is Source.Mail -> stringResource(R.string.tickets_assign_new_contacts_enter_email)
                    is Source.Phone -> stringResource(R.string.tickets_assign_new_contacts_phone_placeholder)
                    else -> "-"
                },
                isError = when (viewState) {
                    is Source.Mail -> when (viewState.error) {
                        // In Mail mode, only the three email errors mark this field, so a name
                        // error sets no red border here.
                        ContactErrorType.MISSING_EMAIL,
                        ContactErrorType.INVALID_EMAIL,
                        ContactErrorType.SAME_EMAIL -> true
                        else -> false
                    }
                    is Source.Phone -> when (viewState.error) {
                        // In Phone mode, missing, invalid and duplicate phone errors mark this
                        // field.
                        ContactErrorType.MISSING_RECIPIENT_PHONE,
                        ContactErrorType.INVALID_PHONE,
                        ContactErrorType.SAME_PHONE -> true
                        else -> false
                    }
                    else -> false
                },
                errorMessage = when (viewState) {
                    is Source.Mail -> when (viewState.error) {
                        // Every error that sets isError above has a matching message here. Any
                        // other error gives null, so no error row is drawn.
                        ContactErrorType.MISSING_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_missing_email)
                        ContactErrorType.INVALID_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_invalid_email)
                        ContactErrorType.SAME_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_same_email)
                        else -> null
                    }
                    is Source.Phone -> when (viewState.error) {
                        ContactErrorType.MISSING_RECIPIENT_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_missing_recipient_phone)
                        ContactErrorType.INVALID_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_invalid_phone)
                        ContactErrorType.SAME_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_same_phone)
                        else -> null
                    }
                    else -> null
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (viewState is Source.Phone) KeyboardType.Phone else KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    onConfirm(
                        Contact(
                            firstName,
                            lastName,
                            if (viewState is Source.Mail) value else countryCode + value,
                            if (viewState is Source.Mail) Contact.Type.MAIL else Contact.Type.PHONE,
                        )
                    )
                }),
                focusRequester = valueFocusRequester,
                countriesSelectorParams = countriesSelectorParams,
            )
            // 16 dp gap before the link that switches input mode.
            Spacer(modifier = Modifier.height(16.dp))

            // Switches between e-mail and phone entry
            Text(
                text = buildAnnotatedString {
                    // Underlining marks the text as a tappable link.
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(
                            when (viewState) {
                                is Source.Mail -> stringResource(R.string.tickets_assign_new_contacts_use_mobile)
                                is Source.Phone -> stringResource(R.string.tickets_assign_new_contacts_use_email)
                                else -> "-"
                            }
                        )
                    }
                },
                modifier = Modifier.clickable {
                    // The value is cleared because an email does not carry over as a phone number,
                    // while both names are kept. In Mail mode the callback receives PHONE, and in
                    // Phone mode it receives MAIL.
                    value = ""
                    onChangeManualContactType(
                        if (viewState is Source.Mail) Contact.Type.PHONE else Contact.Type.MAIL
                    )
                },
                color = Color(android.graphics.Color.parseColor("#014ddf")),
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Cancel and confirm share the row equally through weight(1f) each.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Cancel simply calls onCancel. It does not reset the typed fields, which live
                // only as long as this composable.
                OutlinedButton(
                    onClick = { onCancel() },
                    modifier = Modifier.weight(1f),
                ) {
                    Text(text = stringResource(R.string.tickets_assign_cancel))
                }

                // Builds the same Contact as the Done action, but without clearing focus. The
                // country code is prepended only for phone, so Mail sends the typed value
                // unchanged.
                Button(
                    onClick = {
                        onConfirm(
                            Contact(
                                firstName,
                                lastName,
                                if (viewState is Source.Mail) value else countryCode + value,
                                if (viewState is Source.Mail) Contact.Type.MAIL else Contact.Type.PHONE,
                            )
                        )
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary),
                ) {
                    // The label reads "confirm" for Mail and "send" for Phone, matching the
                    // wording AssigneeSelection uses for a chosen contact.
                    Text(
                        text = when (viewState) {
                            is Source.Mail -> stringResource(R.string.tickets_assign_confirm)
                            is Source.Phone -> stringResource(R.string.tickets_assign_send)
                            else -> "-"
                        },
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            // 32 dp bottom space below the buttons inside the scrolling column.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Draws the label, a bordered text field and an optional error row in one column. With
 * countriesSelectorParams it also adds a country leading view, and after the column a
 * CountriesDropdown. The dropdown is emitted as a sibling into the caller's layout. isError and
 * errorMessage are passed separately, so the border and the message row follow their own inputs.
 */
@Composable
private fun LabeledTextFieldWithError(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String,
    isError: Boolean,
    errorMessage: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    countriesSelectorParams: CountriesSelectorParams? = null,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color(android.graphics.Color.parseColor("#646464")),
        )

        // The container colors are transparent, so the visible frame is the 1 dp border. That
        // border turns red when isError is true and grey otherwise.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .border(
                    1.dp,
                    if (isError) Color.Red else Color(android.graphics.Color.parseColor("#999999")),
                    RoundedCornerShape(4.dp),
                )
                .fillMaxWidth()
                .focusRequester(focusRequester),
            placeholder = {
                Text(
                    text = placeholder,
                    color = Color(android.graphics.Color.parseColor("#646464")),
                )
            },
            leadingIcon = if (countriesSelectorParams != null) {
                {
                    // The leading view shows the selected country. Tapping it calls
                    // onOpenCountriesSelector with the current option.
                    CountryLeadingView(
                        countriesSelectorParams.selectedCountryOption,
                        {
                            countriesSelectorParams.onOpenCountriesSelector(countriesSelectorParams.selectedCountryOption)
                        },
                    )
                }
            } else {
                null
            },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            shape = RoundedCornerShape(4.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Black,
                unfocusedIndicatorColor = Color(android.graphics.Color.parseColor("#999999")),
                errorIndicatorColor = if (isError) Color.Red else Color(android.graphics.Color.parseColor("#999999")),
                focusedSupportingTextColor = Color.Unspecified,
                unfocusedSupportingTextColor = Color.Unspecified,
                disabledSupportingTextColor = Color.Unspecified,
                errorSupportingTextColor = Color.Unspecified,
            ),
        )

        // The error row, a warning icon followed by text, appears only for a non-null message.
        if (errorMessage != null) {
            Row(
                modifier = Modifier.padding(top = 4.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.warning),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    // Whether the dropdown is open comes entirely from isCountriesSelectorOpened. A pick goes to
    // onSelectorCountryOption and a dismissal goes to onDismissCountrySelector.
    if (countriesSelectorParams != null) {
        CountriesDropdown(
            countriesSelectorParams.isCountriesSelectorOpened,
            countriesSelectorParams.countryOptions,
            { countriesSelectorParams.onSelectorCountryOption(it) },
            { countriesSelectorParams.onDismissCountrySelector() },
            countriesSelectorParams.selectedCountryOption,
        )
    }
}
