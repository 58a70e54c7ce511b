/*
 * Renders one pending transfer as a white card showing a round event image, the event title and
 * info, and a ticket count with a counter icon. All five children are placed by ConstraintLayout
 * references that point at one another, so moving or removing one element changes where the others
 * land. The image is loaded asynchronously from icon, with a bundled placeholder drawable on
 * error. The only interaction is onClick, fired when the padded inner area is tapped.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dranotix.tickets.R

@Composable
fun PendingTransferItem(
    icon: String,
    eventTitle: String,
    eventInfo: String,
    tickets: Int,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        // clickable comes after padding, so taps on the 16dp rim between card edge and content do
        // not trigger onClick.
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clickable { onClick() }
        ) {
            // All references are created before any child because constraints point forward, e.g.
            // the icon links to eventName before that Text is declared.
            val (eventIcon, eventName, eventDetails, ticketsCount, ticketsIcon) = createRefs()

            // If loading icon fails, the placeholder painter is drawn instead.
            val model = rememberAsyncImagePainter(
                model = icon,
                error = painterResource(R.drawable.tickets_placeholder_event_image)
            )
            // ContentScale.None draws the image at intrinsic size, so anything larger than 40dp is
            // centered and cropped by the circle clip rather than scaled down.
            Image(
                painter = model,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .then(
                        other = Modifier.clip(
                            CircleShape
                        )
                    )
                    .constrainAs(eventIcon) {
                        // The icon's top follows the title's top rather than the card's, keeping
                        // both aligned.
                        top.linkTo(eventName.top)
                        start.linkTo(parent.start)
                    },
                contentScale = ContentScale.None
            )
            Text(
                text = eventTitle,
                style = MaterialTheme.typography.titleSmall,
                color = Color(android.graphics.Color.parseColor("#121212")),
                modifier = Modifier
                    .constrainAs(eventName) {
                        // The title sits 10dp after the icon and is centered between the parent
                        // top and the details text.
                        start.linkTo(eventIcon.end, 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(eventDetails.top)
                    }
            )

            Text(
                text = eventInfo,
                style = MaterialTheme.typography.bodyMedium,
                color = Color(android.graphics.Color.parseColor("#121212")),
                modifier = Modifier
                    .constrainAs(eventDetails) {
                        start.linkTo(eventName.start)
                        top.linkTo(eventName.bottom)
                        // With fillToConstraints the details width runs from the title start to
                        // 8dp before the count, so long info wraps instead of running under the
                        // count.
                        end.linkTo(ticketsCount.start, 8.dp)
                        width = Dimension.fillToConstraints
                    }
            )

            Text(
                text = "${tickets}x",
                style = MaterialTheme.typography.titleSmall,
                color = Color(android.graphics.Color.parseColor("#121212")),
                modifier = Modifier
                    .constrainAs(ticketsCount) {
                        // The count is stretched to the counter icon's height, so both share one
                        // vertical band at the bottom right.
                        top.linkTo(ticketsIcon.top)
                        bottom.linkTo(ticketsIcon.bottom)
                        end.linkTo(ticketsIcon.start)
                        height = Dimension.fillToConstraints
                    }
            )
            Image(
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ticketsIcon) {
                        // The counter icon is pinned to the bottom-right corner, anchoring the
                        // count beside it.
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .size(20.dp),
                contentScale = ContentScale.None,
            )
        }
    }
}
