/*
 * Shows a dialog telling the user their account is suspended, with tappable phone and email
 * contacts and a sign-out button. The contact lines are built into one annotated string whose link
 * spans call openPhone or openEmail, and null or empty contacts are left out. Back press and
 * outside taps cannot close the dialog, so the button, which calls onDismissRequest, is the way
 * out offered on screen.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dranotix.tickets.R

@Composable
internal fun SuspendedAccountDlg(
    phone: String?,
    email: String?,
    onDismissRequest: () -> Unit,
    openPhone: () -> Unit,
    openEmail: () -> Unit,
) {
    // Dismissal by back press or outside tap is disabled, and turning off the platform default
    // width lets the content below set its own width.
    Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
            ),
    ) {
        // White panel taking 80% of the available dialog width, with 15 dp of padding inside.
        Box(
                modifier = Modifier
                        .background(color = Color.White, shape = RectangleShape)
                        .fillMaxWidth(fraction = 0.8f)
                        .padding(all = 15.dp),
        ) {
            Column {
                Text(
                        text = stringResource(R.string.suspended_account_title),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall,
                )
                Spacer(modifier = Modifier.height(height = 30.dp))

                val messageStyle = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                )
                // Example: with both phone and email set, the text reads message, newline, phone
                // label, newline, phone link, newline, "or" label, email label, newline, email
                // link; with neither set, only the message remains.
                val annotatedText = buildAnnotatedString {
                    append(stringResource(R.string.suspended_account_message))

                    // isNullOrEmpty skips both null and empty strings, so no phone label appears
                    // without a number to tap.
                    if (!phone.isNullOrEmpty()) {
                        append("\n")
                        append(stringResource(R.string.suspended_account_phone))
                        append("\n")

                        // The link span covers only the number, so only that text is tappable and
                        // underlined.
                        withLink(createLink { openPhone() }) {
                            append(phone)
                        }
                    }

                    if (!email.isNullOrEmpty()) {
                        append("\n")

                        // The "or" joiner appears only when a phone line comes before the email
                        // line.
                        if (!phone.isNullOrEmpty()) {
                            append(stringResource(R.string.suspended_account_or) + " ")
                        }

                        append(stringResource(R.string.suspended_account_email))
                        append("\n")

                        withLink(createLink { openEmail() }) {
                            append(email)
                        }
                    }
                }
                BasicText(
                        text = annotatedText,
                        style = messageStyle,
                )

                Spacer(modifier = Modifier.height(height = 40.dp))

                // Sign-out button; it only calls onDismissRequest and leaves the sign-out itself
                // to the caller.
                Button(
                        onClick = { onDismissRequest() },
                        modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                        shape = RoundedCornerShape(4),
                        colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFF026CDF),
                        ),
                ) {
                    Text(text = stringResource(R.string.suspended_account_sign_out_btn))
                }
            }
        }
    }
}

// Underlined clickable link that runs the given action when tapped.
fun createLink(action: () -> Unit): LinkAnnotation {
    // Every link shares one fixed tag, but each tap goes through linkInteractionListener to its
    // own captured action, so the phone and email links stay distinct despite the shared tag.
    return LinkAnnotation.Clickable(
            tag = "TAG",
            styles = TextLinkStyles(
                style = SpanStyle(
                        color = Color.Blue,
                        textDecoration = TextDecoration.Underline,
                )
            ),
            linkInteractionListener = { action() },
    )
}
