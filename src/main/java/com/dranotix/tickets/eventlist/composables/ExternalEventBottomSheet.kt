/*
 * Shows a black modal bottom sheet for an event whose tickets live outside this app, and sends the
 * user to that external link. ExternalEventBottomSheet opens the sheet itself, then picks the
 * graphic, detail text and button label from item.externalLink?.externalType. ANDROID gets two
 * phone graphics joined by dots, an app-named detail and an open-app label. WEB, null and any
 * other type share one phone graphic, the web detail and the view-tickets label. TallPhoneImage
 * draws each phone graphic, and the button hands the link's url to openDeepLinkOrPlayStore, which
 * fires a view intent.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import kotlinx.coroutines.launch

/**
 * Reads only item.externalLink, so a null link sends every branch to the web-style layout and
 * gives the button an empty url.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExternalEventBottomSheet(
    item: TmxEventListModel.EventInfo,
) {
    // Because skipPartiallyExpanded is true, show() goes straight to the expanded state and the
    // sheet never rests at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope for the hide() call in onDismissRequest, which is a suspend function and cannot run
    // directly inside that plain callback.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Holds the Regular and Bold faces of one family, so each Text below picks a face only through
    // fontWeight.
    val sourceSans3 = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )
    // The effect is keyed on Unit, so it runs once per entry into composition; after a dismiss,
    // the sheet stays hidden until this composable leaves composition and comes back.
    LaunchedEffect(Unit) {
        sheetState.show()
    }

    // The sheet is composed only while sheetState reports it visible. Once hide() completes after
    // a dismiss, this check fails and the whole sheet drops out of composition.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = { coroutineScope.launch { sheetState.hide() } },
            sheetState = sheetState,
            containerColor = Color.Black
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Graphic area
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // ANDROID draws a phone with a light bar and the phone icon, then a dot
                    // connector, then a phone with a dark bar and the pair_doc icon. Every other
                    // case draws only the pair_doc phone.
                    when (item.externalLink?.externalType) {
                        TmxEventListResponseBody.ExternalLink.ExternalType.ANDROID -> {
                            // The second argument tints only the small bar at the top of the
                            // phone, not the icon.
                            TallPhoneImage(
                                R.drawable.phone,
                                Color.LightGray
                            )
                            Image(
                                painter = painterResource(R.drawable.dot_group),
                                contentDescription = "dot group",
                                modifier = Modifier.padding(horizontal = 8.dp),
                                contentScale = ContentScale.FillHeight
                            )
                            TallPhoneImage(
                                R.drawable.pair_doc,
                                Color.Black
                            )
                        }
                        TmxEventListResponseBody.ExternalLink.ExternalType.WEB -> {
                            TallPhoneImage(
                                R.drawable.pair_doc,
                                Color.Black
                            )
                        }
                        else -> {
                            // Matches the WEB branch, so an unknown or missing type still shows a
                            // graphic.
                            TallPhoneImage(
                                R.drawable.pair_doc,
                                Color.Black
                            )
                        }
                    }
                }

                // Text block
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.tickets_obsidian), RectangleShape)
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                ) {
                    Text(
                        text = stringResource(R.string.tickets_external_sheet_header),
                        modifier = Modifier.padding(top = 0.dp, bottom = 12.dp),
                        color = colorResource(R.color.tickets_white),
                        fontSize = 22.sp,
                        fontFamily = sourceSans3,
                        fontWeight = FontWeight.Bold
                    )
                    // ANDROID fills the detail string's argument with the link name, using an
                    // empty name when that name is null. WEB and every other case use the same web
                    // detail, which takes no argument.
                    Text(
                        when (item.externalLink?.externalType) {
                            TmxEventListResponseBody.ExternalLink.ExternalType.ANDROID ->
                                stringResource(
                                    R.string.tickets_external_sheet_detail_android,
                                    item.externalLink?.name ?: ""
                                )
                            TmxEventListResponseBody.ExternalLink.ExternalType.WEB ->
                                stringResource(R.string.tickets_external_sheet_detail_web)
                            else ->
                                stringResource(R.string.tickets_external_sheet_detail_web)
                        },
                        color = colorResource(R.color.tickets_white),
                        fontSize = 14.sp,
                        fontFamily = sourceSans3,
                        fontWeight = FontWeight.Normal
                    )
                }
                // Separates the text block from the button block, which share the obsidian
                // background and would otherwise merge.
                HorizontalDivider(thickness = 1.dp, color = Color.Black)

                // CTA Button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .background(colorResource(R.color.tickets_obsidian), RectangleShape)
                ) {
                    // The box is 84dp tall and the button 44dp, so centring leaves 20dp of
                    // obsidian above and below. The horizontal padding comes after the size
                    // modifiers, so it insets the button by 16dp on each side.
                    Button(
                        onClick = {
                            openDeepLinkOrPlayStore(context, item.externalLink?.url ?: "")
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .align(Alignment.Center)
                            .padding(horizontal = 16.dp),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.tickets_neptune),
                            contentColor = colorResource(R.color.tickets_white)
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The label follows the same split as the graphic: only ANDROID gets
                            // the open-app text, and everything else gets view tickets.
                            Text(
                                when (item.externalLink?.externalType) {
                                    TmxEventListResponseBody.ExternalLink.ExternalType.ANDROID ->
                                        stringResource(R.string.tickets_external_sheet_open_app)
                                    else ->
                                        stringResource(R.string.tickets_external_sheet_view_tickets)
                                },
                                modifier = Modifier.padding(start = 0.dp, end = 8.dp),
                                fontSize = 16.sp,
                                fontFamily = sourceSans3,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.02.em
                            )
                            Image(
                                painter = painterResource(R.drawable.arrow_right),
                                contentDescription = "Arrow right",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the top of a stylised phone in a 140 by 150dp box with rounded top corners. Its children
 * stack in declaration order, and each later one paints over the earlier ones, so the bottom strip
 * must follow the outlined body to cover its border.
 */
@Composable
fun TallPhoneImage(icon: Int, color: Color) {
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(150.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
    ) {
        // Phone body with its outline
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(colorResource(R.color.tickets_obsidian), RectangleShape)
                .border(4.dp, Color.LightGray, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        )

        // Hides the outline along the bottom edge
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .align(Alignment.BottomCenter)
                .background(colorResource(R.color.tickets_obsidian), RectangleShape)
        )

        // A 40dp rounded neptune square centred on the phone. The icon below has the same size and
        // centre, and its 8dp padding leaves a 24dp icon inside the square.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(5.5.dp))
                .align(Alignment.Center)
                .background(colorResource(R.color.tickets_neptune), RectangleShape)
        )

        Image(
            painter = painterResource(icon),
            contentDescription = "Icon",
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )

        // A speaker bar, 26 by 2dp, placed 12dp below the top edge and painted in the caller's
        // colour.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp)
                .width(26.dp)
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color, RectangleShape)
        )
    }
}

/**
 * Starts an ACTION_VIEW intent for the parsed url and lets the system choose the handler. If no
 * installed activity accepts the intent, ActivityNotFoundException is caught and the tap has no
 * visible effect.
 */
private fun openDeepLinkOrPlayStore(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        // No app handles this url, so nothing opens.
    }
}
