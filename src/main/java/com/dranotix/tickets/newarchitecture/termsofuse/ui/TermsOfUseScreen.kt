/*
 * Shows a terms-of-use screen driven by a view model that Koin supplies. TermsOfUseScreen observes
 * the model's uiState and shows a spinner, the loaded terms, or an error text. Once terms are
 * loaded, TermsOfUseContent shows a title, then the terms HTML in a WebViewScreen, then a row with
 * decline and accept buttons. Clicks go straight to the caller's onAccept and onDecline callbacks;
 * this screen never calls the model on a click. The two per-button InteractionState values from
 * uiState decide which button shows a spinner and whether both buttons are enabled.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.InteractionState
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse
import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.util.Locale
import org.koin.androidx.compose.koinViewModel

@Composable
fun TermsOfUseScreen(
    model: TermsOfUseViewModel = koinViewModel(),
    onAccept: () -> Unit = {},
    onDecline: () -> Unit = {}
) {
    // collectAsState turns the model's flow into Compose state, so each new emission recomposes
    // the branches below that read uiState.value.
    val uiState = model.uiState.collectAsState()
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RectangleShape)
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null termsOfUse falls into the same branch as Loading, so a state with no load
            // result yet shows the spinner instead of failing.
            when (val termsOfUse = uiState.value.termsOfUse) {
                ContentState.Loading, null -> {
                    CircularProgressIndicator(color = TicketsSDKTheme.colors.primary)
                }
                is ContentState.Data -> {
                    // Only the text of the loaded TermsOfUse is used; the button states come from
                    // the surrounding uiState, not from the terms.
                    val data: TermsOfUse = termsOfUse.value
                    TermsOfUseContent(
                        text = data.text,
                        declineButtonState = uiState.value.declineTermsButtonState,
                        acceptButtonState = uiState.value.acceptTermsButtonState,
                        onAccept = onAccept,
                        onDecline = onDecline
                    )
                }
                is ContentState.Error -> {
                    // The Error branch shows a fixed literal and ignores whatever the error state
                    // carries.
                    Text(text = "error")
                }
            }
        }
    }
}

@Composable
private fun TermsOfUseContent(
    text: String,
    declineButtonState: InteractionState,
    acceptButtonState: InteractionState,
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT keeps the uppercasing the same on every device, so a Turkish locale, for
        // example, cannot change how "i" is uppercased.
        Text(
            text = stringResource(R.string.tickets_terms_and_conditions).uppercase(Locale.ROOT),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        // The terms string is handed over as raw data with MIME_TYPE and ENCODING, so it renders
        // as HTML. weight(1f) gives the web view all the height between the title and the button
        // row, which keeps the buttons on screen however long the terms are.
        WebViewScreen(
            WebViewClient(),
            WebViewData.WebData(
                data = text,
                mimeType = MIME_TYPE,
                encoding = ENCODING
            ),
            Modifier.weight(1f)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {

            // A Loading state on either button disables both buttons. For example, accept Loading
            // and decline idle gives false, so decline cannot be pressed while accept is in
            // progress.
            val allButtonsActive = declineButtonState != InteractionState.Loading && acceptButtonState != InteractionState.Loading

            // Both buttons take weight 1f, so they split the row's width equally. The end padding
            // puts an 8dp gap between them, and the light border outlines the secondary-coloured
            // decline button.
            Button(
                onClick = onDecline,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                enabled =  allButtonsActive,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = TicketsSDKTheme.colors.secondary,
                    contentColor = TicketsSDKTheme.colors.onSecondary
                ),
                border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#EBEBEB")))
            ) {
                // The 16dp spinner replaces the label only on the button whose own state is
                // Loading, so the user can see which action is running.
                if (declineButtonState == InteractionState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.DarkGray,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(R.string.tickets_disagree),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Button(
                onClick = onAccept,
                modifier = Modifier.weight(1f),
                enabled = allButtonsActive,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = TicketsSDKTheme.colors.primary,
                    contentColor = TicketsSDKTheme.colors.onPrimary
                )
            ) {
                // The spinner is white here so it stays visible on the primary-coloured container.
                if (acceptButtonState == InteractionState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(R.string.tickets_agree),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * ENCODING and MIME_TYPE are used only in the WebData above and describe the terms text as UTF-8
 * HTML.
 */
private const val ENCODING = "UTF-8"

private const val MIME_TYPE = "text/html"
