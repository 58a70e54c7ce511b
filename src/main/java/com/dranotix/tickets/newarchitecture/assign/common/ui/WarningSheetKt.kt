/*
 * Shows a warning as a modal bottom sheet with an icon, a title, a subtitle and a full-width
 * action button, all placed by constraints. The caller owns the SheetState and decides when the
 * sheet appears or goes away. A swipe-away or outside tap reaches the caller through onDismiss,
 * and the button reaches it through onButtonClick. Neither path hides the sheet here.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * iconPainter defaults to the bundled warning drawable, loaded through painterResource during
 * composition, so callers can pass another Painter to swap the icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(
    sheetState: SheetState,
    titleText: String,
    subtitleText: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconPainter: Painter = painterResource(R.drawable.warning)
) {
    val horizontalPadding = 12.dp
    // The sheet fills the screen width and wraps its height to the content. Its container is
    // always white, whatever the Material theme says.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = modifier.fillMaxWidth(1.0f).wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // The 32dp bottom padding keeps the button clear of the sheet's lower edge. Horizontal
        // padding is 12dp on each side.
        ConstraintLayout(
            Modifier.padding(horizontalPadding, 0.dp, horizontalPadding, 32.dp).fillMaxWidth(1.0f),
        ) {
            val (icon, title, subtitle, button) = createRefs()

            Image(
                contentScale = ContentScale.Crop,
                painter = iconPainter,
                modifier = Modifier.constrainAs(icon) {
                    // The icon and the title link their tops to each other so their top edges line
                    // up. The icon's start on the parent anchors the pair horizontally.
                    top.linkTo(title.top)
                    start.linkTo(parent.start)
                }.size(28.dp),
                contentDescription = ""
            )

            Text(
                text = titleText,
                color = Color(0xFF121212),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(icon.top)
                    start.linkTo(icon.end, 8.dp)
                    bottom.linkTo(subtitle.top)
                },
                style = MaterialTheme.typography.titleMedium
            )

            Text(
                text = subtitleText,
                color = Color(0xFF121212),
                modifier = Modifier.constrainAs(subtitle) {
                    // Starting at the title's start indents the subtitle past the 28dp icon plus
                    // the 8dp gap, 36dp in all. fillToConstraints lets its text wrap within the
                    // width left before the parent end.
                    start.linkTo(title.start)
                    top.linkTo(title.bottom, 12.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                style = MaterialTheme.typography.bodyMedium
            )

            Button(
                onClick = { onButtonClick() },
                modifier = Modifier.constrainAs(button) {
                    // With both ends linked to the parent and fillToConstraints, the button spans
                    // the full padded width, 32dp below the subtitle.
                    start.linkTo(parent.start)
                    top.linkTo(subtitle.bottom, 32.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary)
            ) {
                Text(text = buttonText)
            }
        }
    }
}
