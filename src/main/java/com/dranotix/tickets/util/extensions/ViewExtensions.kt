/*
 * Hosts Compose content in a Material BottomSheetDialog by setting a ComposeView that draws a
 * fully expanded ModalBottomSheet, colored for the system theme. The sheet's own dismiss request
 * and the callback passed to the content both run one hide path, which calls the caller's
 * onDismiss and then dismisses the dialog.
 */
package com.dranotix.tickets.util.extensions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.platform.ComposeView
import com.dranotix.tickets.R
import androidx.compose.ui.graphics.Color
import com.google.android.material.bottomsheet.BottomSheetDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetWrapper(
    content: @Composable (onDismiss: () -> Unit) -> Unit,
    hide: () -> Unit,
) {
    val isDarkMode = isSystemInDarkTheme()
    ModalBottomSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = if (isDarkMode) colorResource(
            R.color.tickets_obsidian
        ) else Color.White,
        onDismissRequest = {
            hide()
        }
    ) {
        content { hide() }
    }
}

internal fun BottomSheetDialog.show(onDismiss: () -> Unit, content: @Composable (onDismiss: () -> Unit) -> Unit) {
    setContentView(ComposeView(context).apply {
        setContent {
            // onDismiss runs before dismiss(), so the caller reacts while the dialog is still
            // showing.
            BottomSheetWrapper(content) {
                onDismiss()
                dismiss()
            }
        }
    })
    show()
}
