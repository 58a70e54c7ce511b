/*
 * Builds the installments screen: a themed Scaffold whose top bar carries a back button, and a
 * body that shows the activity's URL in WebViewScreen with the supplied client and a JavaScript
 * bridge. Both exit routes return RESULT_OK with a should-update-tickets flag. The back button
 * always sets that flag to true, while the bridge passes the page's own flag plus a toast message
 * and finishes the activity directly.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen
import com.dranotix.tickets.newarchitecture.webview.closeScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InstallmentsWebViewContent(
    activity: InstallmentsWebViewActivity,
    webViewClient: InstallmentsWebViewClient
) {
    // The remembered nav controller is used here only as the receiver of closeScreen when the back
    // button is tapped.
    val navController: NavHostController = rememberNavController()
    TicketsSDKTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.installments)) },
                    navigationIcon = {
                        IconButton(onClick = {
                            navController.closeScreen(activity) {
                                // This result carries only the update flag, set to true, so the
                                // caller is asked to refresh tickets even when the user leaves
                                // early; this path adds no toast message key.
                                Intent().apply {
                                    putExtra(
                                        "should_update_tickets_extra_key",
                                        true
                                    )
                                }.also { intent ->
                                    activity.setResult(Activity.RESULT_OK, intent)
                                }
                            }
                        }) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.back)
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = TicketsSDKTheme.colors.primary,
                        titleContentColor = TicketsSDKTheme.colors.onPrimary,
                        navigationIconContentColor = TicketsSDKTheme.colors.onPrimary,
                        actionIconContentColor = TicketsSDKTheme.colors.onSecondary
                    )
                )
            }) { paddingValues ->
            val onResult: (Boolean, String) -> Unit = remember(activity) {
                { shouldUpdateTickets, toastMessage ->
                    Intent().apply {
                        // These extra keys match the one set by the back button, so the caller
                        // reads the same result shape from either exit.
                        putExtra("should_update_tickets_extra_key", shouldUpdateTickets)
                        putExtra("toast_message_extra_key", toastMessage)
                    }.also { intent ->
                        activity.setResult(Activity.RESULT_OK, intent)
                        // Finishing right after setResult closes the screen from the bridge
                        // callback without going through the back button path.
                        activity.finish()
                    }
                }
            }
            // Because onResult is remembered and keyed on activity, the bridge gets the same
            // lambda instance on every recomposition unless a different activity is passed in.
            WebViewScreen(
                webViewClient = webViewClient,
                data = WebViewData.URL(activity.url),
                modifier = Modifier.padding(paddingValues),
                bridges = listOf(InstallmentsWebViewJSInterface(onResult))
            )
        }

    }
}
