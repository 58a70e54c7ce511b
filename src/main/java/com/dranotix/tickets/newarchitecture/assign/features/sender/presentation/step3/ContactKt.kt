/*
 * Draws one contact as a white bordered card that reports the contact through onClick when tapped
 * anywhere, with a person icon, a full-name line and an info line placed by ConstraintLayout. When
 * onUnselect is given, a small trailing icon calls it on tap, and both text lines end before that
 * icon instead of at the card edge. The info line copies its horizontal bounds from the name line,
 * so changing the name's constraints also moves the info line.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * A null onUnselect is the only switch between the plain layout and the one with a trailing icon.
 */
@Composable
fun Contact(
    contact: Contact,
    onClick: (Contact) -> Unit,
    onUnselect: (() -> Unit)?
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(contact) },
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = ComposeColor.White),
        border = BorderStroke(1.dp, ComposeColor(Color.parseColor("#d6d6d6"))),
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            ) {
                val (icon, title, subtitle, removeIcon) = createRefs()

                Image(
                    painter = painterResource(R.drawable.contact),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(icon) {
                            // Anchoring to the title's top and the subtitle's bottom centres the
                            // 24 dp icon vertically across both text lines.
                            top.linkTo(title.top)
                            bottom.linkTo(subtitle.bottom)
                            start.linkTo(parent.start)
                        }
                        .size(24.dp),
                    contentScale = ContentScale.Fit
                )

                Text(
                    text = "${contact.firstName} ${contact.lastName}",
                    color = ComposeColor(Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.constrainAs(title) {
                        start.linkTo(icon.end, margin = 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(subtitle.top)
                        // With fillToConstraints the name takes exactly the space from the icon
                        // plus 10 dp to its end anchor, so a long name wraps instead of running
                        // under the trailing icon.
                        width = Dimension.fillToConstraints
                        // This test must match the one that draws the trailing icon, because
                        // linking to removeIcon when it is not drawn would anchor the name to an
                        // absent element.
                        if (onUnselect != null) end.linkTo(removeIcon.start) else end.linkTo(parent.end)
                    }
                )
                Text(
                    text = contact.info,
                    color = ComposeColor(Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.constrainAs(subtitle) {
                        // Start and end follow the title, so the info line has the name's width
                        // and also stops before the trailing icon.
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                        end.linkTo(title.end)
                        width = Dimension.fillToConstraints
                    }
                )
                // The icon's own clickable sits inside the card's, so a tap on it goes to
                // onUnselect rather than onClick.
                if (onUnselect != null) {
                    Image(
                        painter = painterResource(R.drawable.edit),
                        contentDescription = "",
                        modifier = Modifier
                            .constrainAs(removeIcon) {
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                end.linkTo(parent.end)
                            }
                            .size(20.dp)
                            .clickable { onUnselect() },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    )
}
