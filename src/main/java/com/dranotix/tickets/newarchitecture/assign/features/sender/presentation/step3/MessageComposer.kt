/*
 * Sends a message to one contact by handing it to an outside SMS or email app, or shows a toast
 * when that can't be done. A blank or null message body ends the call at once with a toast and the
 * callback. Otherwise it builds an ACTION_SENDTO intent whose URI scheme and extras depend on the
 * contact type, and wraps it in a chooser. The chooser opens through the caller's launcher from an
 * effect, so the result comes back to whoever registered that launcher.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@SuppressLint("QueryPermissionsNeeded")
@Composable
internal fun MessageComposer(
    notificationAppLauncher: ActivityResultLauncher<Intent>,
    toastMessage: String?,
    onToastDisplayedCallback: () -> Unit,
    contact: Contact,
    messageBody: String?
) {
    val getSystem = LocalContext.current

    // This check runs during composition, before any intent is built, so nothing is launched for
    // an empty body.
    if (messageBody.isNullOrBlank()) {
        Toast.makeText(getSystem, toastMessage, Toast.LENGTH_SHORT).show()
        onToastDisplayedCallback()
        return
    }
    // Assigned in each branch of the when below and used only as the argument of the chooser title
    // string.
    val type: String
    val shareIntent = Intent(Intent.ACTION_SENDTO).apply { // action is same for email and sms
        when (contact.type) {
            Contact.Type.PHONE -> {
                type = "SMS"
                data = "smsto:${contact.info}".toUri()
                putExtra("sms_body", messageBody)
            }

            Contact.Type.MAIL -> {
                type = "email"
                data = "mailto:${contact.info}".toUri()
                putExtra(Intent.EXTRA_SUBJECT, stringResource(R.string.tickets_assign_step3_new_tickets))
                putExtra(Intent.EXTRA_TEXT, messageBody)
            }
        }
        flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
    }
    val chooser = Intent.createChooser(
        shareIntent,
        stringResource(R.string.tickets_assign_step3_choose_app_message, type)
    )
    // Keyed on messageBody and contact, so the chooser opens once for each pair rather than on
    // every recomposition; it opens only if some activity can handle the bare SENDTO intent,
    // otherwise the same toast and callback as the blank-body case run.
    LaunchedEffect(messageBody, contact) {
        if (shareIntent.resolveActivity(getSystem.packageManager) != null) {
            notificationAppLauncher.launch(chooser)
        } else {
            Toast.makeText(getSystem, toastMessage, Toast.LENGTH_SHORT).show()
            onToastDisplayedCallback()
        }
    }
}
