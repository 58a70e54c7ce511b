/*
 * Shows a white modal bottom sheet that asks the user to confirm or back out, with a title, a body
 * text and up to two buttons. Which buttons appear depends on whether onCancel and onConfirm are
 * non-null, and each button's constraints change to match. Dismissing the sheet is separate from
 * the cancel button: it uses onDismiss when given. The caller owns sheetState and decides when to
 * remove the dialog from composition.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelTransferDialog(
    sheetState: SheetState,
    dialogTitle: String,
    dialogBody: String,
    closeButtonText: String,
    confirmButtonText: String,
    onCancel: (() -> Unit)?,
    onConfirm: (() -> Unit)?,
    onDismiss: (() -> Unit)? = null
) {
    // Dismissing the sheet falls back to onCancel, then to a no-op
    val dismiss = onDismiss ?: onCancel ?: remember { {} }

    // The remembered no-op keeps the same lambda instance across recompositions when neither
    // onDismiss nor onCancel is supplied.
    ModalBottomSheet(
        onDismissRequest = dismiss,
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // This parsed color is used only for the title; the body parses the same hex string again.
        val color = Color(android.graphics.Color.parseColor("#121212"))
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                .fillMaxWidth()
        ) {
            // All four references are created even when a button is absent, so a missing button's
            // reference is never constrained.
            val (headingRef, descRef, cancelRef, confirmBtnRef) = createRefs()
            Text(
                text = dialogTitle,
                modifier = Modifier.constrainAs(headingRef) {
                    // Linking the title both to the parent top and to the description top ties the
                    // two texts into one vertical stack.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(descRef.top)
                },
                color = color,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = dialogBody,
                modifier = Modifier.constrainAs(descRef) {
                    // The body sits 8dp under the title and stretches between the parent edges, so
                    // long text wraps instead of overflowing.
                    top.linkTo(headingRef.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium
            )

            // The cancel button calls onCancel directly, not the dismiss fallback, so a separate
            // onDismiss does not run on this tap.
            if (onCancel != null) {
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.constrainAs(cancelRef) {
                        start.linkTo(parent.start)
                        // With both buttons present, their ends link to each other with 4dp gaps
                        // and both use fillToConstraints, so they split the row side by side.
                        if (onConfirm != null) {
                            end.linkTo(confirmBtnRef.start, 4.dp)
                        } else {
                            end.linkTo(parent.end)
                        }
                        // The buttons sit 20dp below the body and are pinned to the parent bottom,
                        // which adds the outer 32dp bottom padding.
                        top.linkTo(descRef.bottom, 20.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, AssignTheme.colors.primary),
                    content = {
                        Text(
                            closeButtonText,
                            color = AssignTheme.colors.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                )
            }

            // The confirm button exists only when onConfirm is non-null.
            if (onConfirm != null) {
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.constrainAs(confirmBtnRef) {
                        if (onCancel != null) {
                            start.linkTo(cancelRef.end, 4.dp)
                        } else {
                            start.linkTo(cancelRef.start)
                        }
                        end.linkTo(parent.end)
                        // Aligning the confirm button's top to the cancel button keeps both
                        // buttons on the same row.
                        top.linkTo(cancelRef.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primary
                    ),
                    content = {
                        Text(
                            confirmButtonText,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                )
            }
        }
    }
}
