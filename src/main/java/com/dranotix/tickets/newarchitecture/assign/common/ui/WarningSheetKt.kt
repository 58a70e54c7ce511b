package com.dranotix.tickets.newarchitecture.assign.common.ui

import am.qf
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import a2.h_2
import l3.r_2
import l3.u_2
import m1.y_2
import s1.b
import s1.i2_2
import s2.b6
import s2.h9_2
import s2.ia_2
import s2.ke
import s2.ud_2
import s2.v0_2
import s3.x_2
import u.e_2
import x3.d_2

@Composable
fun WarningSheet(
    sheetState: ia_2,
    titleText: String,
    subtitleText: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: u_2 = r_2,
    iconPainter: d_2 = qf.a(R.drawable.warning)
) {
    // Declared once so its two uses below stay equal.
    val horizontalPadding = 12.dp
    b6.a(
        onDismissRequest = { onDismiss() },
        modifier = i2_2.t(i2_2.e(modifier, 1.0f)),
        sheetState = sheetState,
        containerColor = x_2.e
    ) {
        ConstraintLayout(
            i2_2.e(
                modifier = b.E(
                    r_2,
                    horizontalPadding,
                    0.dp,
                    horizontalPadding,
                    32.dp
                ),
                1.0f
            ),
        ) {
            // All four references are created up front, so a block can link to an item laid out
            // later, as the icon does with the title.
            val (icon, title, subtitle, button) = createRefs()

            y_2.c(
                contentScale = k4.h_2.c,
                painter = iconPainter,
                modifier = i2_2.n(
                    r_2.constrainAs(icon) {
                        top.linkTo(title.top)
                        start.linkTo(parent.start)
                    }, 28.dp
                ),
                contentDescription = ""
            )

            ud_2.b(
                text = titleText,
                color = e_2.c("#121212"),
                modifier = r_2.constrainAs(title) {
                    top.linkTo(icon.top)
                    // Puts the title 8dp after the icon's end edge.
                    start.linkTo(icon.end, 8.dp)
                    bottom.linkTo(subtitle.top)
                },
                style = ke.a.current.h
            )

            ud_2.b(
                text = subtitleText,
                color = e_2.c("#121212"),
                modifier = r_2.constrainAs(subtitle) {
                    // The subtitle lines up with the title, not the parent, so it stays indented
                    // past the icon.
                    start.linkTo(title.start)
                    top.linkTo(title.bottom, 12.dp)
                    end.linkTo(parent.end)
                    // With fillToConstraints the width runs from the title's start to the parent's
                    // end, so long text wraps inside that span.
                    width = Dimension.fillToConstraints
                },
                style = ke.a.current.k
            )

            h9_2.b(
                onClick = { onButtonClick() },
                modifier = r_2.constrainAs(button) {
                    start.linkTo(parent.start)
                    // Anchored to the subtitle's bottom, so the button moves down as the subtitle
                    // wraps onto more lines.
                    top.linkTo(subtitle.bottom, 32.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                shape = h_2.a(4),
                colors = v0_2.b(AssignTheme.colors.c)
            ) {
                ud_2.b(text = buttonText)
            }
        }
    }
}
