package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import memberaccess.MemberAccessDialogHostState

/** Asks a viewer of members-only content to sign in with a club membership (confirm), or to leave it. */
@Composable
fun MemberAccessDialog(
    state: MemberAccessDialogHostState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    title: String?,
) {
    if (!state.isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title ?: "Members only") },
        text = { Text("Sign in with your club membership to watch.") },
        confirmButton = { TextButton(onConfirm) { Text("Sign in") } },
        dismissButton = { TextButton(onCancel) { Text("Cancel") } },
    )
}
