/*
 * Renders a quick-login sign-in screen in Compose, along with a helper that builds the body
 * paragraph containing a tappable link. QuickLoginScreen layers a faded background image and a
 * dark overlay beneath a scrollable column. The column holds a heading, an optional notice card, a
 * footer and a sign-in button. The card's text comes from bodyWithSpannableText, which tags one
 * span with the "Learn More" annotation. The card's tap handler looks up that same tag at the
 * tapped offset and passes the annotation value to onLearnMoreClick. All state belongs to the
 * caller: flags and callbacks arrive as parameters, and only the scroll position is remembered
 * here.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.authenticationsdk.R

/**
 * Stateless screen: showBodyMessage decides whether the notice card is composed, isLoading swaps
 * the button label for a spinner, and an empty landingPageNameAndVersion hides that footer line.
 */
@Composable
fun QuickLoginScreen(
    clientName: String,
    showBodyMessage: Boolean = true,
    isLoading: Boolean = false,
    landingPageNameAndVersion: String,
    onLearnMoreClick: (String) -> Unit,
    onClick: () -> Unit
) {
    // The Surface paints primaryContainer behind everything, so the translucent layers above blend
    // with that theme color.
    Surface(
        color = MaterialTheme.colorScheme.primaryContainer,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // matchParentSize sizes the image to the Box without adding to the Box's own
            // measurement, and alpha 0.25 lets the surface color show through.
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(R.drawable.quick_login_background),
                contentDescription = "Background image",
                contentScale = ContentScale.FillWidth,
                alpha = 0.25f
            )

            // Semi-transparent dark overlay above the background image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x80000000))
            )
            // The column is declared after the overlay, so it draws on top. systemBarsPadding
            // keeps content clear of the status and navigation bars, and verticalScroll keeps
            // everything reachable on short screens.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(48.dp))

                // The inner column centers only the heading and subtitle; the card and footer that
                // follow are not inside this alignment.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.sign_in),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            color = Color.White,
                            fontWeight = FontWeight.Normal
                        )
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = stringResource(R.string.sign_in_team_modern_accounts, clientName),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = Color.White,
                            fontSize = 17.sp
                        )
                    )
                }

                Spacer(modifier = Modifier.height(32.dp))

                if (showBodyMessage) {
                    // The container color is lerp toward fully transparent black at fraction 0.85,
                    // so each channel, alpha included, keeps 15% of primary: an opaque primary
                    // yields an alpha of about 0.15. The border uses primary unless primary equals
                    // one of the two listed colors, in which case a fixed border color replaces
                    // it.
                    Card(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(4),
                        colors = CardDefaults.cardColors(
                            containerColor = lerp(MaterialTheme.colorScheme.primary, Color(0x00000000), 0.85f),
                        ),
                        border = BorderStroke(
                            1.dp,
                            color = if (MaterialTheme.colorScheme.primary == Color(0xFF000000) || MaterialTheme.colorScheme.primary == Color(0xFF1F262D)) {
                                Color(0xFF404040)
                            } else {
                                MaterialTheme.colorScheme.primary
                            }
                        )
                    ) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Row {
                                Image(
                                    painter = painterResource(R.drawable.ic_info),
                                    contentDescription = "Info icon"
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = stringResource(R.string.important_account_update),
                                    modifier = Modifier,
                                    style = MaterialTheme.typography.displaySmall.copy(
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            // Standard body text
                            val bodyText = bodyWithSpannableText(clientName)
                            // The annotated string is built once per composition and reused in the
                            // tap handler, so the offsets the handler receives line up with the
                            // spans that bodyWithSpannableText created.
                            ClickableText(
                                text = bodyText,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = Color.White,
                                    fontSize = 14.sp,
                                )
                            ) { offset ->
                                bodyText.getStringAnnotations("Learn More", offset, offset)
                                    .firstOrNull()
                                    ?.let {
                                        // The tag queried here must match the tag pushed in
                                        // bodyWithSpannableText exactly. A range of offset to
                                        // offset returns only annotations covering the tapped
                                        // character, so taps outside the link span find nothing
                                        // and do nothing.
                                        onLearnMoreClick.invoke(
                                            it.item
                                        )
                                    }
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.weight(1f))

                // Footer text
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The label and logo sit in one row, centered vertically, and the logo is
                    // tinted to match the label color.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.powered_by_ticketmaster),
                            color = Color.White,
                            fontSize = 16.sp
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Image(
                            painter = painterResource(R.drawable.ic_tm_logo),
                            colorFilter = ColorFilter.tint(Color.White),
                            contentDescription = "TM icon"
                        )
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // The version string goes into the version_x format string and is shown at 65%
                    // opacity, like the optional landing-page line below it.
                    Text(
                        text = stringResource(R.string.version_x, "3.15.0"),
                        modifier = Modifier
                            .alpha(0.65f),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    // An empty landingPageNameAndVersion skips the Text entirely rather than
                    // rendering an empty line, so the spacing below shifts up.
                    if (landingPageNameAndVersion.isNotEmpty()) {
                        Text(
                            text = landingPageNameAndVersion,
                            modifier = Modifier
                                .alpha(0.65f),
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // heightIn keeps the button at least 56dp tall, so swapping the label for the
                    // spinner does not shrink it.
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .heightIn(min = 56.dp),
                        onClick = { onClick() }
                    ) {
                        // Exactly one child is composed: the spinner while isLoading is true,
                        // otherwise the label built from clientName.
                        if (isLoading)
                            CircularProgressIndicator(
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = Color.White
                            )
                        else
                            Text(
                                modifier = Modifier.padding(vertical = 8.dp),
                                text = stringResource(
                                    R.string.sign_in_to_x,
                                    clientName
                                ),
                                color = Color.White,
                                fontSize = 15.sp
                            )
                    }
                }
                // Bottom spacing inside the scrolling column keeps the button away from the lower
                // edge once systemBarsPadding is applied.
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
    }
}

/**
 * Creates the body text with spannable "Learn More" link
 */
@Composable
fun bodyWithSpannableText(clientName: String): AnnotatedString {
    // This is composable because stringResource must run in composition. The text is assembled in
    // order as segments 1 through 6, and only segment 2 is clickable.
    return buildAnnotatedString {
        // This value is used as the annotation tag, not as visible text; the displayed link words
        // come from quick_login_body_text_2.
        val learMoreSpanString = "Learn More"
        append(
            stringResource(
                R.string.quick_login_body_text_1,
                clientName
            )
        )
        // The annotation value is the quick_login_body_url string. It is what onLearnMoreClick
        // receives when the span is tapped.
        pushStringAnnotation(
            tag = learMoreSpanString,
            annotation = stringResource(R.string.quick_login_body_url)
        )
        // Bold and underline mark the linked span visually. The styling is independent of the
        // annotation, which covers the same range only because push and pop bracket this block.
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            block = {
                append(stringResource(R.string.quick_login_body_text_2))
            }
        )
        // pop closes the annotation opened by pushStringAnnotation. Without it, every later
        // segment would carry the "Learn More" tag and become tappable.
        pop()
        // Segments 3 and 5 each format clientName into a bold span; the plain segments 4 and 6
        // fall between and after them.
        withStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            block = {
                append(
                    stringResource(
                        R.string.quick_login_body_text_3,
                        clientName
                    )
                )
            }
        )
        // Segment 4 is plain text between the two bold client-name segments.
        append(stringResource(R.string.quick_login_body_text_4))
        withStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            block = {
                append(
                    stringResource(
                        R.string.quick_login_body_text_5,
                        clientName
                    )
                )
            }
        )
        // Segment 6 closes the paragraph in the default style, since no style or annotation is
        // left open by this point.
        append(stringResource(R.string.quick_login_body_text_6))
    }
}
