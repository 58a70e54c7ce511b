/*
 * Shows ticket or voucher cards in a horizontal pager, with a page indicator beneath it.
 * TicketsPager keeps one PagerState per tab and picks one from selectedTab. It reports ticket page
 * changes through onTicketPageChanged. It measures its own width once, then slides in from the
 * right. Each page draws EventTicketItem, shrunk vertically by its distance from the current page.
 * TicketCount shows "x of y" text while the pager is idle and a dot strip while it scrolls, and
 * TicketCountDots sizes each dot from its flags.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.math.absoluteValue

/**
 * Page indicator pill whose width grows with page count: 5 or more pages take 94dp, 4 take 88dp
 * and anything fewer takes 76dp. TicketsPager only calls it when there are at least two pages.
 */
@Composable
fun TicketCount(pagerState: PagerState) {
    val numberOfDots = pagerState.pageCount
    val width =
        when {
            numberOfDots >= 5 -> 94
            numberOfDots == 4 -> 88
            else -> 76
        }
    // Dots are shown while the pager scrolls, the "x of y" text otherwise
    val isScrolling = remember(pagerState) { derivedStateOf { pagerState.isScrollInProgress } }
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .height(22.dp)
                .width(width.dp)
                .background(
                    TicketsSDKTheme.colors.surfaceContainerVariant,
                    RoundedCornerShape(12.dp),
                ),
        horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isScrolling.value) {
            // With fewer than five pages there is one dot per page, and the dot whose index equals
            // the current page is selected.
            if (numberOfDots < 5) {
                for (i in 0 until numberOfDots) {
                    TicketCountDots(
                        isSelected = i == pagerState.currentPage,
                    )
                }
            } else {
                // 5+ dots state logic
                val currentDotState = pagerState.currentPage
                // Maps the current page onto a fixed window of five dot slots. The first two and
                // last two pages get their own slots, and every page in between sits in the centre
                // slot 2. With 8 pages, page 4 maps to slot 2, page 6 (8 - 2) to slot 3 and page 7
                // to slot 4.
                val currentDotOnTabIndex =
                    when (currentDotState) {
                        0 -> 0
                        1 -> 1
                        numberOfDots - 2 -> 3
                        numberOfDots - 1 -> 4
                        else -> 2
                    }
                for (i in 0..4) {    // 5 dots always visible
                    when (currentDotOnTabIndex) {
                        // Near the start, the selected dot is in slot 0 or 1, and slots 3 and 4
                        // shrink to hint that more pages follow to the right.
                        0, 1 -> {
                            when (i) {
                                currentDotOnTabIndex -> TicketCountDots(isSelected = true)
                                3 -> TicketCountDots(isSmaller = true)
                                4 -> TicketCountDots(isSmallest = true)
                                else -> TicketCountDots()
                            }
                        }
                        // In the centre slot, the left dots shrink unless the page is 2, where
                        // nothing lies hidden to the left. The right dots shrink unless the page
                        // is numberOfDots - 3, where nothing lies hidden to the right. With 8
                        // pages, page 2 keeps slots 0 and 1 full size, while page 5 keeps slots 3
                        // and 4 full size. With exactly 5 pages, page 2 meets both tests, so every
                        // dot is full size.
                        2 -> {
                            when (i) {
                                0 -> if (currentDotState != 2) TicketCountDots(isSmallest = true) else TicketCountDots()
                                1 -> if (currentDotState != 2) TicketCountDots(isSmaller = true) else TicketCountDots()
                                2 -> TicketCountDots(isSelected = true)
                                3 -> if (currentDotState == numberOfDots - 3) TicketCountDots() else TicketCountDots(isSmaller = true)
                                4 -> if (currentDotState == numberOfDots - 3) TicketCountDots() else TicketCountDots(isSmallest = true)
                            }
                        }
                        // Second-to-last page: this mirrors the start case, so the leftmost two
                        // dots shrink and slot 3 is selected.
                        3 -> {
                            when (i) {
                                0 -> TicketCountDots(isSmallest = true)
                                1 -> TicketCountDots(isSmaller = true)
                                3 -> TicketCountDots(isSelected = true)
                                else -> TicketCountDots()
                            }
                        }
                        4 -> {
                            when (i) {
                                0 -> TicketCountDots(isSmallest = true)
                                1 -> TicketCountDots(isSmaller = true)
                                4 -> TicketCountDots(isSelected = true)
                                else -> TicketCountDots()
                            }
                        }
                    }
                }
            }
        } else {
            // Page indices are zero-based, so page 0 of 3 reads "1 of 3".
            Text(
                text = "${pagerState.currentPage + 1} of $numberOfDots",
                style = TicketsSDKTheme.typography.bodySmall,
                color = TicketsSDKTheme.colors.onSurface,
            )
        }
    }
}

/**
 * One indicator dot drawn as a rounded Spacer. The flags are checked in order, so isSelected
 * decides the width first: 20dp selected, 6dp smaller, 4dp smallest, 8dp otherwise. Height ignores
 * isSelected, so combining isSelected with isSmaller would give a 20x6 dot, though callers here
 * pass at most one flag.
 */
@Composable
fun TicketCountDots(
    isSelected: Boolean = false,
    isSmaller: Boolean = false,
    isSmallest: Boolean = false,
) {
    val ticketWidth =
        when {
            isSelected -> 20f
            isSmaller -> 6f
            isSmallest -> 4f
            else -> 8f
        }
    val ticketHeight =
        when {
            isSmaller -> 6f
            isSmallest -> 4f
            else -> 8f
        }
    // Colour depends only on selection, while the size flags affect dimensions only.
    val color =
        if (isSelected) {
            TicketsSDKTheme.colors.pageIndicatorSelected
        } else {
            TicketsSDKTheme.colors.pageIndicatorUnselected
        }

    Spacer(
        Modifier
            .width(ticketWidth.dp)
            .height(ticketHeight.dp)
            .background(color, RoundedCornerShape(4.dp)),
    )
}

/**
 * Preview of the wide selected dot.
 */
@Preview
@Composable
fun TicketCountDotsSelectedPreview() {
    TicketsSDKTheme {
        TicketCountDots(isSelected = true)
    }
}

/**
 * Preview of the 6dp dot used one step from the window edge.
 */
@Preview
@Composable
fun TicketCountDotsSmallerPreview() {
    TicketsSDKTheme {
        TicketCountDots(isSmaller = true)
    }
}

/**
 * Preview of the 4dp dot used at the window edge.
 */
@Preview
@Composable
fun TicketCountDotsSmallestPreview() {
    TicketsSDKTheme {
        TicketCountDots(isSmallest = true)
    }
}

/**
 * Preview with five pages. Nothing scrolls in a static preview, so it renders the "1 of 5" text
 * rather than dots.
 */
@Preview
@Composable
fun TicketCountPreview() {
    val pagerState1 =
        rememberPagerState(
            initialPage = 0,
            pageCount = { 5 },
        )
    TicketsSDKTheme {
        TicketCount(pagerState1)
    }
}

/**
 * Pager of ticket cards, or of voucher cards when another tab is selected. Pages are fixed-width
 * so that neighbours peek in on both sides.
 */
@Composable
fun TicketsPager(
    selectedTab: TicketTabs,
    ticketUIItems: List<TicketUIItem>,
    initialPage: Int,
    image: String?,
    sensorDataUI: SensorDataUI? = null,
    shouldShowTmLogo: Boolean = true,
    shouldShowAlternateDependentMessage: Boolean = true,
    vouchers: List<VoucherUI>,
    modifier: Modifier,
    onWayFindingClick: (String) -> Unit,
    onTicketPageChanged: (TicketUIItem) -> Unit,
) {
    // Both pager states are always remembered, so switching selectedTab keeps each tab's position.
    // Only the ticket pager honours initialPage, and the voucher pager starts at page 0.
    val ticketsPagerState =
        rememberPagerState(
            initialPage = initialPage,
            pageCount = { ticketUIItems.size },
        )
    val voucherPagerState =
        rememberPagerState(
            pageCount = { vouchers.size },
        )
    // Any tab other than Tickets uses the voucher pager state.
    val pagerState =
        when (selectedTab) {
            TicketTabs.Tickets -> ticketsPagerState
            else -> voucherPagerState
        }
    val peekAmount: Dp = 25.dp
    val itemSpacing: Dp = 12.dp

    // A width of 0 means not yet measured, and alpha 0 keeps the column hidden until the slide-in
    // starts.
    val widthPx = remember { mutableIntStateOf(0) }
    val visibilityAlpha = remember { mutableFloatStateOf(0f) }
    val offsetX = remember { Animatable(0f) }

    // Keyed on the ticket page, so it fires on first composition with initialPage and again on
    // every ticket page change. Voucher paging does not trigger it.
    LaunchedEffect(ticketsPagerState.currentPage) {
        onTicketPageChanged(ticketUIItems[ticketsPagerState.currentPage])
    }

    // Once the width is known, slide the pager in from the right and make it visible
    LaunchedEffect(widthPx.intValue) {
        // Waits for onGloballyPositioned to record a real width.
        if (widthPx.intValue <= 0) return@LaunchedEffect
        // Snapping off-screen to the right before raising alpha keeps the column from flashing at
        // its final position.
        offsetX.snapTo(widthPx.intValue.toFloat())
        visibilityAlpha.floatValue = 1f
        // Slides back to offset 0 over 500ms.
        offsetX.animateTo(0f, tween(500))
    }

    Column(
        modifier
            .background(
                TicketsSDKTheme.colors.surfaceVariant,
            ).fillMaxSize()
            .alpha(visibilityAlpha.floatValue)
            .onGloballyPositioned { coordinates ->
                if (widthPx.intValue == 0) {
                    // Only the first measured width is stored, so later layout changes do not
                    // restart the slide-in.
                    widthPx.intValue = coordinates.size.width
                }
            }.offset {
                // Reading the animated value inside the offset lambda lets each animation frame
                // move the column.
                IntOffset(offsetX.value.toInt(), 0)
            },
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BoxWithConstraints {
            // For example, a 360dp-wide box gives 310dp pages, and the 25dp content padding on
            // each side shows a sliver of the neighbouring pages.
            val itemWidth = maxWidth - peekAmount * 2
            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .background(TicketsSDKTheme.colors.surfaceVariant)
                        .fillMaxSize(),
                contentPadding = PaddingValues(horizontal = peekAmount),
                pageSize = PageSize.Fixed(itemWidth),
                pageSpacing = itemSpacing,
            ) { page ->
                val item =
                    ticketUIItems.getOrNull(page) ?: ticketUIItems.lastOrNull() ?: return@HorizontalPager
                // The voucher is only looked up on the Vouchers tab. Both lookups fall back to the
                // last element when the page is past the end of their list. A page draws nothing
                // if the ticket list is empty, or if the voucher list is empty on the Vouchers
                // tab.
                val voucher =
                    if (selectedTab == TicketTabs.Vouchers) {
                        vouchers.getOrNull(page) ?: vouchers.lastOrNull()
                            ?: return@HorizontalPager
                    } else {
                        null
                    }
                EventTicketItem(
                    Modifier
                        .width(itemWidth)
                        .graphicsLayer {
                            // calculate the offset for the current page from the
                            // scroll position. The absolute value is used below, which
                            // mirrors the effect for both directions
                            val pageOffset =
                                ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)

                            // Shrink pages away from the current one, down to 96%
                            val scale = maxOf(0.96f, 1f - pageOffset.absoluteValue * 0.2f)
                            // Only height is scaled, and the 0.96 floor is reached at an offset of
                            // 0.2. An offset of 0.1 gives 1 - 0.02 = 0.98, and any offset of 0.2
                            // or more stays at 0.96.
                            scaleY = scale
                        },
                    sensorDataUI,
                    item,
                    image,
                    shouldShowTmLogo,
                    shouldShowAlternateDependentMessage,
                    { onWayFindingClick(item.id) },
                    voucher,
                    selectedTab,
                )
            }
        }
        // The indicator follows whichever pager state is active and is hidden for a single page.
        if (pagerState.pageCount > 1) {
            TicketCount(pagerState)
        }
    }
}

/**
 * Preview on the Tickets tab opening at page 1, with no image, no sensor data and no vouchers.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun TicketsPagerPreview(ticket: TicketUI) {
    TicketsSDKTheme {
        TicketsPager(
            TicketTabs.Tickets,
            ticket.ticketUIItems,
            1,
            null,
            null,
            false,
            false,
            listOf(),
            onTicketPageChanged = {},
            modifier = Modifier,
            onWayFindingClick = {},
        )
    }
}
