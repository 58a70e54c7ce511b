/*
 * Renders the orders screen for one event from OrdersViewModel state: a shimmer skeleton while
 * loading, an error view with retry, or the loaded layout with a collapsing header, optional tabs,
 * the order list, CMS modules and a floating action bar. User actions become OrdersViewModel
 * intents; help requests first go to the listener held by TicketsSDKSingleton. In the loaded
 * layout one pixel value, underHeaderOffset, is shared by the nested scroll connection, the
 * content column offset, the scrim and the top bar. Scroll and fling events move it between the
 * top bar height and the measured header height, and collapseFraction, derived from it, drives the
 * darkening and which top bar buttons show. Previews at the end render each state with fixed data.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBar
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AttendeeBanner
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreen
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.ExtrasTabContent
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.Info
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.toCMSOrder
import com.dranotix.tickets.toCMSTicketInfo
import kotlinx.coroutines.launch

/**
 * Entry point that reads the view model's UI state and picks one of three layouts from eventState.
 * Every callback passed down wraps an OrdersViewModel intent, except help, which first calls the
 * SDK context menu listener. Retry on the error view, an OK activity result and a cancelled
 * activity result all send OnRefreshRequested.
 */
@Composable
fun OrdersScreen(
    onBackClicked: () -> Unit,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: OrdersViewModel,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value here subscribes this composable, so each new UI state recomposes the whole branch
    // below.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // The context is read during composition and captured, because the help lambdas run later from
    // click handlers, where LocalContext cannot be read.
    val context = LocalContext.current
    // Binding eventState in the when subject lets each branch use its smart-cast subtype directly.
    when (val eventState = state.eventState) {
        is ContentState.Data -> {
            // Every field of the loaded event comes from one EventUIItem. shouldShowLoadingOverlay
            // comes from the outer state, so the spinner overlay can appear over content that is
            // already shown without leaving this branch.
            LoadedContent(
                floatingActionBarState = eventState.value.actionBarState,
                eventInfo = eventState.value.eventInfo,
                orders = eventState.value.orders,
                cmsModules = eventState.value.cmsModules,
                onBackClicked = onBackClicked,
                onRefresh = {
                    viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested)
                },
                onIntent = { intent ->
                    viewModel.invoke(intent)
                },
                onOrderClick = { order ->
                    viewModel.invoke(OrdersViewModel.Intent.OpenOrderDetailsSheet(order.id))
                },
                onActionClick = { action ->
                    viewModel.invoke(OrdersViewModel.Intent.OnClickAction(action))
                },
                innerPadding = innerPadding,
                canShowHelp = TicketsSDKSingleton.canShowHelp,
                shouldShowLoadingOverlay = state.shouldShowLoadingOverlay,
                modifier = modifier,
                onViewTicketsClick = {
                    viewModel.invoke(OrdersViewModel.Intent.OnViewTicketsClick)
                },
                onHelpButtonClick = {
                    TicketsSDKSingleton.contextMenuListener?.let { listener ->
                        listener.get()?.openHelp(
                            context,
                            (state.eventState as ContentState.Data<EventUIItem>).value.eventInfo.id
                        )
                        // The intent is sent only when contextMenuListener is set; it is still
                        // sent when get() returns null and help does not open. The cast above
                        // reads the state captured by this lambda, which was the Data case when
                        // the lambda was built.
                        viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                    }
                },
                onOpenWebpage = { url ->
                    viewModel.invoke(OrdersViewModel.Intent.OpenWebpage(url))
                },
                onActivityResultContractOKCallback = {
                    viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested)
                },
                onActivityResultContractCancelledCallback = {
                    viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested)
                },
            )
        }

        // Loading shows only the skeleton, with no top bar, so there is no back or help button
        // until data or an error arrives.
        ContentState.Loading -> LoadingSkeleton()

        is ContentState.Error -> {
            val canShowHelp = TicketsSDKSingleton.canShowHelp
            // Help here needs the event id from currentEventInfo. If that id is null, help is not
            // opened, but OnHelpButtonClick is still sent as long as a listener is registered.
            ErrorContent(
                onBackClicked = onBackClicked,
                onHelpButtonClick = {
                    TicketsSDKSingleton.contextMenuListener?.let { listener ->
                        state.currentEventInfo?.eventInfo?.mEventId?.let { eventId ->
                            listener.get()?.openHelp(context, eventId)
                        }
                        viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                    }
                },
                onTryAgainClick = {
                    viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested)
                },
                canShowHelp = canShowHelp,
            )
        }
    }
}

/**
 * Draws a shimmer version of the loaded layout from top to bottom: a 16:9 image band with a date
 * chip, the title card, the View tickets button, three tab labels, the orders heading and one
 * order. ShimmerText receives fixed strings in the same typography styles the loaded rows use.
 */
@Composable
internal fun LoadingSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surface)
    ) {
        Box {
            Shimmer(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            )
            // The outer padding insets the chip from the image edges. The background sits between
            // the two paddings, so the inner padding becomes coloured space around the text.
            ShimmerText(
                "Tue, 26 Nov 2024 \u2022 19:30",
                TicketsSDKTheme.typography.bodyMedium,
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .background(TicketsSDKTheme.colors.surfaceContainer)
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xsmall,
                        end = TicketsSDKTheme.spacings.medium,
                    ),
            )
        }
        Column(modifier = Modifier.padding(horizontal = TicketsSDKTheme.spacings.medium)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TicketsSDKTheme.colors.surfaceContainer)
            ) {
                Column(modifier = Modifier.padding(TicketsSDKTheme.spacings.medium)) {
                    ShimmerText(
                        "Sample Artist - One Night Only In Utopia",
                        TicketsSDKTheme.typography.displayXSmall,
                    )
                    ShimmerText("The Grand Arena - London", TicketsSDKTheme.typography.bodyMedium)
                }
            }
            Box(contentAlignment = Alignment.Center) {
                // The real button label is measured but drawn in Color.Transparent, so only the
                // shimmer shows. The shimmer is applied before the padding, so it covers the
                // label's line height plus the small top and bottom padding.
                Text(
                    text = stringResource(R.string.view_tickets_button_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .shimmerEffect()
                        .padding(top = TicketsSDKTheme.spacings.small, bottom = TicketsSDKTheme.spacings.small),
                    color = Color.Transparent,
                    style = TicketsSDKTheme.typography.titleMedium,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // Three identical labels are shimmered and spread with SpaceEvenly across the full
                // width, whatever number of tabs the loaded screen later shows.
                repeat(3) {
                    Text(
                        text = stringResource(R.string.orders_screen_orders_tab_content_title),
                        modifier = Modifier
                            .shimmerEffect()
                            .padding(horizontal = TicketsSDKTheme.spacings.medium),
                        color = Color.Transparent,
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                }
            }
            // The clip comes after the top padding, so only the text block gets rounded corners
            // and the xlarge gap above it does not.
            ShimmerText(
                stringResource(R.string.orders_screen_orders_tab_text),
                TicketsSDKTheme.typography.titleLarge,
                Modifier
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
                    .clip(RoundedCornerShape(4.dp)),
            )
            // A single order item is drawn, however many orders later load.
            OrderItemSkeleton()
        }
    }
}

/**
 * Shimmer shape of one order: a number line, a ticket count, and a card with a header strip, a
 * divider, and a row of three label/value pairs.
 */
@Composable
private fun OrderItemSkeleton() {
    Column(modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xlarge)) {
        ShimmerText("Order #99-32487/UK1", TicketsSDKTheme.typography.titleLarge)
        ShimmerText(
            "x1 Ticket",
            TicketsSDKTheme.typography.bodySmall,
            Modifier.padding(top = TicketsSDKTheme.spacings.xxsmall),
        )
        Column(
            modifier = Modifier
                .padding(top = TicketsSDKTheme.spacings.medium)
                .fillMaxWidth()
                .background(TicketsSDKTheme.colors.surfaceContainer)
        ) {
            ShimmerText(
                "Standard Reserved Seat",
                TicketsSDKTheme.typography.labelMedium,
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.small,
                    ),
            )
            // A 2dp divider in the surface colour looks like a gap that splits the card's header
            // strip from its body.
            HorizontalDivider(
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surface,
            )
            // SpaceBetween, together with start, centre and end alignment in the three columns,
            // spreads the pairs to the left edge, the middle and the right edge of the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    ShimmerText("Section", TicketsSDKTheme.typography.labelMedium)
                    ShimmerText("254", TicketsSDKTheme.typography.titleLarge, Modifier.padding(top = 2.dp))
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    ShimmerText("Section", TicketsSDKTheme.typography.labelMedium)
                    ShimmerText("254", TicketsSDKTheme.typography.titleLarge, Modifier.padding(top = 2.dp))
                }
                Column(horizontalAlignment = Alignment.End) {
                    ShimmerText("Section", TicketsSDKTheme.typography.labelMedium)
                    ShimmerText("254", TicketsSDKTheme.typography.titleLarge, Modifier.padding(top = 2.dp))
                }
            }
        }
    }
}

/**
 * Full-screen error state. A generic error view sits in the centre, and a top row holds a back
 * button and, when canShowHelp is true, an info button. Retry calls onTryAgainClick directly;
 * OrdersScreen maps that to a refresh intent.
 */
@Composable
fun ErrorContent(
    onBackClicked: () -> Unit,
    onHelpButtonClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    canShowHelp: Boolean,
) {
    // This controller is created here and no graph is set on it, so its back stack is empty and
    // popBackStack returns false. The back click therefore falls through to onBackClicked.
    val navController = rememberNavController()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surface)
    ) {
        // The title string is uppercased at runtime, so the resource can stay in normal case.
        GenericErrorScreen(
            stringResource(R.string.orders_screen_error_title).uppercase(),
            stringResource(R.string.orders_screen_error_subtitle),
            stringResource(R.string.orders_screen_error_try_again),
            onTryAgainClick,
            Modifier.align(Alignment.Center),
        )
        // The row is emitted after the error view, so it draws on top of it. ErrorContent takes no
        // inset padding, so the xxlarge vertical padding alone keeps the buttons away from the top
        // edge.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(
                    horizontal = TicketsSDKTheme.spacings.medium,
                    vertical = TicketsSDKTheme.spacings.xxlarge,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back first tries the local nav controller and calls onBackClicked only when nothing
            // was popped.
            IconButton(
                onClick = {
                    if (!navController.popBackStack()) {
                        onBackClicked()
                    }
                },
                modifier = Modifier.size(34.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                ),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = TicketsSDKTheme.colors.forceDark().onSurface,
                )
            }
            // The help button appears only when the SDK allows it. It uses the same translucent
            // force-dark container as the back button.
            if (canShowHelp) {
                Button(
                    onClick = onHelpButtonClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                    ),
                ) {
                    Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Lays out the loaded event in layers: the header at the back, a column of tabs and content offset
 * below it, the top bar over both, the floating action bar at the bottom, and an optional loading
 * overlay. Collapse is modelled by underHeaderOffset, the y offset of the content column in
 * pixels. It equals headerHeight when the header is fully shown and topBarHeight when collapsed,
 * and rememberHeaderNestedScrollConnection moves it as the list scrolls. The measured heights of
 * the header and the action bar feed back into that offset and into the list's bottom padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoadedContent(
    floatingActionBarState: FloatingActionBarState,
    eventInfo: EventInfo,
    orders: List<OrderUIItem>,
    cmsModules: List<CMSModule>,
    onBackClicked: () -> Unit,
    onRefresh: () -> Unit,
    onIntent: (OrdersViewModel.Intent) -> Unit,
    onOrderClick: (OrderUIItem) -> Unit,
    onActionClick: (OrderAction) -> Unit,
    innerPadding: PaddingValues,
    canShowHelp: Boolean,
    shouldShowLoadingOverlay: Boolean,
    modifier: Modifier = Modifier,
    onViewTicketsClick: () -> Unit,
    onHelpButtonClick: () -> Unit,
    onOpenWebpage: (String) -> Unit,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
) {
    // Written by the tab branches below while they compose: the orders list sets it true and the
    // extras branch sets it false.
    var isFloatingActionBarVisible by remember { mutableStateOf(true) }
    // 0 is the orders tab and 1 is the extras tab. The tab row is the only writer, so when extras
    // are disabled and the row is absent, the index stays 0.
    var tabIndex by remember { mutableIntStateOf(0) }
    // Pixel height of the top bar. TopBar uses the same TopAppBarExpandedHeight, so at the
    // collapsed offset the content column lines up directly under the bar.
    val topBarHeight = with(LocalDensity.current) { TopAppBarDefaults.TopAppBarExpandedHeight.toPx() }
    // Zero until the header is first measured; collapseFraction treats zero as not yet laid out.
    var headerHeight by remember { mutableFloatStateOf(0f) }
    // Measured through onSizeChanged on the bar and added to the list's bottom padding, so the
    // last item can scroll clear of the bar.
    var floatingActionBarHeight by remember { mutableFloatStateOf(0f) }
    val bottomSpacing = TicketsSDKTheme.spacings.xlarge
    // Pixel y offset of the content column. It starts at 0, then the header's size callback sets
    // it to the full header height.
    var underHeaderOffset by remember { mutableFloatStateOf(0f) }
    val lazyListState = rememberLazyListState()
    // The column moves toward each new target with the default animation instead of jumping,
    // including the sudden collapse when the extras tab opens. toInt drops the fractional pixel.
    val animatedOffset by animateIntOffsetAsState(
        targetValue = IntOffset(0, underHeaderOffset.toInt()),
        label = "offset",
    )
    // Empty parts are dropped before joining. Venue "Hall" and city "Town, Region" give "Hall,
    // Town, Region"; an empty venue gives just the city; both empty give an empty string.
    val venue = eventInfo.venue.takeIf { it.isNotEmpty() }
    val cityWithRegion = eventInfo.info.eventCityWithRegion.takeIf { it.isNotEmpty() }
    val location = listOfNotNull(venue, cityWithRegion).joinToString(", ")
    val density = LocalDensity.current
    // The returned connection depends on the current offset and heights. Its changes go through
    // onOffsetChanged back into underHeaderOffset, which recomposes this function with the new
    // value.
    val nestedScrollConnection = rememberHeaderNestedScrollConnection(
        lazyListState = lazyListState,
        underHeaderOffset = underHeaderOffset,
        headerHeight = headerHeight,
        topBarHeight = topBarHeight,
        onOffsetChanged = { underHeaderOffset = it },
    )

    // Opening the extras tab resets the orders list and collapses the header to the top bar.
    LaunchedEffect(tabIndex) {
        if (tabIndex != 1) {
            return@LaunchedEffect
        }
        // lazyListState is remembered in LoadedContent and survives while the extras tab shows, so
        // this reset is where the orders list starts from when the user comes back.
        lazyListState.scrollToItem(0)
        underHeaderOffset = topBarHeight
    }

    // 0 while the header is fully expanded, 1 once it is collapsed under the top bar.
    val collapseFraction = if (headerHeight == 0f) {
        // Before measurement there is nothing to collapse. Once measured, with a 600px header and
        // a 160px top bar, an offset of 600 gives 0, an offset of 380 gives 220/440 = 0.5, and an
        // offset of 160 gives 1.
        0f
    } else {
        (headerHeight - underHeaderOffset) / (headerHeight - topBarHeight)
    }

    // nestedScroll on the outer box lets the connection see the LazyColumn's scroll deltas before
    // and after the list consumes them. navigationBarsPadding keeps every child above the system
    // navigation bar.
    Box(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .nestedScroll(nestedScrollConnection)
    ) {
        Box {
            // The header is placed at the top and never moves. The content column slides over it,
            // so collapsing covers the header rather than shrinking it.
            OrdersScreenHeader(
                eventInfo.imageUrl,
                eventInfo.dateTime,
                eventInfo.name,
                location,
                eventInfo.orderAmount,
                eventInfo.hideViewTickets,
                Modifier.onSizeChanged {
                    // Every size change also resets the offset to the new full height, so any
                    // change in header size re-expands the screen.
                    headerHeight = it.height.toFloat()
                    underHeaderOffset = it.height.toFloat()
                },
                { onViewTicketsClick() },
            )
            // A scrim over the part of the header below the top bar: it is headerHeight minus
            // topBarHeight tall and offset down by topBarHeight. It darkens from transparent to
            // 40% black as collapseFraction goes from 0 to 1, in step with the top bar's own
            // scrim.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { (headerHeight - topBarHeight).toDp() })
                    .offset { IntOffset(0, topBarHeight.toInt()) }
                    .drawBehind {
                        drawRect(lerp(Color.Transparent, Color.Black.copy(alpha = 0.4f), collapseFraction))
                    }
            )
        }
        // The offset moves this column without changing its measured size, so its fillMaxSize
        // children extend below the screen by the same amount. The list's bottom padding
        // compensates for this.
        Column(modifier = Modifier.offset { animatedOffset }) {
            if (eventInfo.extrasEnabled) {
                // The tab row exists only when extras are enabled. It moves with the column, so
                // when the header is collapsed it sits just under the top bar.
                OrdersScreenTabRow(
                    tabIndex,
                    { tabIndex = it },
                    Modifier
                        .fillMaxWidth()
                        .background(TicketsSDKTheme.colors.surface)
                        .padding(
                            start = TicketsSDKTheme.spacings.small,
                            end = TicketsSDKTheme.spacings.small,
                        ),
                )
            }
            // Any index other than 0 or 1 renders no tab content.
            when (tabIndex) {
                0 -> {
                    // Bottom padding is the sum of both inner paddings, the measured action bar
                    // height, the bottom spacing and the top bar height. Example: insets of 24dp
                    // and 16dp, a 56dp bar, 32dp spacing and a 64dp top bar give 192dp, so after
                    // collapse the last item can scroll above the bar, even though the column
                    // reaches topBarHeight below the screen.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(TicketsSDKTheme.colors.surface),
                        state = lazyListState,
                        contentPadding = PaddingValues(
                            bottom = innerPadding.calculateTopPadding() + innerPadding.calculateBottomPadding() +
                                with(density) { floatingActionBarHeight.toDp() } + bottomSpacing +
                                with(density) { topBarHeight.toDp() }
                        ),
                    ) {
                        // Building the orders list content turns the action bar back on, undoing
                        // the false set by the extras branch.
                        isFloatingActionBarVisible = true
                        // Optional leading items: the attendee banner first, then the
                        // suppressed-venue banner, both before the orders.
                        if (eventInfo.info.isAttendeeBannerEnabled) {
                            item {
                                AttendeeBanner(modifier)
                            }
                        }
                        // The when covers both statuses. Only a suppressed venue adds a banner
                        // item, and that banner can open webpages through onOpenWebpage.
                        when (eventInfo.info.venueSuppressionStatus) {
                            TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus -> Unit
                            is TmxSuppressedVenueStatus.TmxSuppressedVenue -> item {
                                SuppressedVenueBanner(eventInfo, onOpenWebpage, modifier)
                            }
                        }
                        // Each order is one list item. Its intents and clicks go straight to the
                        // callbacks that OrdersScreen wires to the view model.
                        items(orders) { order ->
                            OrderItem(order, onIntent, onOrderClick)
                        }
                        // CMS modules follow the orders in the order they are listed. Each one
                        // receives the full orders list and the event info.
                        items(cmsModules) { cmsModule ->
                            LoadCustomModule(
                                cmsModule,
                                orders,
                                eventInfo,
                                onActivityResultContractOKCallback,
                                onActivityResultContractCancelledCallback,
                            )
                        }
                    }
                }

                1 -> {
                    // This hides the action bar for extras. Because the bar is no longer composed,
                    // floatingActionBarHeight keeps its last measured value.
                    isFloatingActionBarVisible = false
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(TicketsSDKTheme.colors.surface)
                    ) {
                        // weight(1f) gives the extras content all the height left after the 56dp
                        // spacer below it.
                        ExtrasTabContent(eventInfo, onRefresh, Modifier.weight(1f))
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .background(TicketsSDKTheme.colors.surface)
                        )
                    }
                }
            }
        }
        // The top bar is emitted after the content column, so it stays above the list as the list
        // slides under it. The top inset is passed in and applied inside the bar, behind its
        // scrim.
        TopBar(
            eventInfo.name,
            location,
            eventInfo.hideViewTickets,
            collapseFraction,
            Modifier.align(Alignment.TopCenter),
            canShowHelp,
            onBackClicked,
            onViewTicketsClick,
            onHelpButtonClick,
            innerPadding.calculateTopPadding(),
        )
        if (isFloatingActionBarVisible) {
            // onSizeChanged is applied before the bottom padding, so the measured height already
            // includes bottomSpacing. The list padding above then adds bottomSpacing a second
            // time.
            FloatingActionBar(
                floatingActionBarState,
                onActionClick,
                Modifier
                    .onSizeChanged { floatingActionBarHeight = it.height.toFloat() }
                    .align(Alignment.BottomCenter)
                    .padding(bottom = bottomSpacing),
            )
        }
    }
    // Emitted after the main box, in the caller's layout, so it draws over the content. It fades
    // in and out and has no background, so the content stays visible around the centred spinner.
    androidx.compose.animation.AnimatedVisibility(
        visible = shouldShowLoadingOverlay,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Maps one CMS module to its view. A header gets side padding and 40dp below it. A prebuilt module
 * renders unless it is one of the two seat upgrade types. Any other module kind renders nothing.
 * Both views receive the orders converted by toCMSOrder for this event.
 */
@Composable
fun LoadCustomModule(
    cmsModule: CMSModule,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
) {
    when (cmsModule) {
        is CMSModule.Header -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TicketsSDKTheme.spacings.small,
                        end = TicketsSDKTheme.spacings.small,
                        bottom = 40.dp,
                    )
            ) {
                CMSMHeaderView(
                    cmsModule,
                    order = orders.toCMSOrder(eventInfo),
                    info = eventInfo.toCMSTicketInfo(),
                )
            }
        }

        is CMSModule.Prebuilt -> {
            // These two prebuilt types are filtered out here and never reach PrebuiltModule.
            if (cmsModule.type != PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES &&
                cmsModule.type != PrebuiltType.HOST_SEAT_UPGRADES
            ) {
                PrebuiltModule(
                    LocalContext.current,
                    cmsModule,
                    orders.toCMSOrder(eventInfo),
                    onActivityResultContractOKCallback,
                    onActivityResultContractCancelledCallback,
                )
            }
        }

        else -> Unit
    }
}

/**
 * Registers an activity-result launcher for this module and passes it to CMSPrebuiltView, so
 * results of activities started with that launcher come back here. RESULT_OK and RESULT_CANCELED
 * call their callbacks; other result codes are ignored.
 */
@Composable
fun PrebuiltModule(
    context: Context,
    prebuilt: CMSModule.Prebuilt,
    order: Order,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
) {
    // rememberLauncherForActivityResult has to be called during composition and keeps its
    // registration across recompositions, so the launcher is created here rather than in a click
    // handler.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> onActivityResultContractOKCallback()
            Activity.RESULT_CANCELED -> onActivityResultContractCancelledCallback()
        }
    }
    CMSPrebuiltView(
        context,
        prebuilt.type,
        prebuilt.header,
        prebuilt.settings,
        order,
        launcher,
    )
}

/**
 * Fixed-height bar with a back button, a title block that fades in, and a trailing slot that swaps
 * a help button (header fully expanded) for a View tickets button (any collapse). Everything is
 * driven by collapseFraction from LoadedContent; the bar keeps no scroll state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    title: String,
    subtitle: String,
    hideViewTickets: Boolean,
    collapseFraction: Float,
    modifier: Modifier = Modifier,
    canShowHelp: Boolean,
    onBackClicked: () -> Unit,
    onViewTicketsClick: () -> Unit,
    onHelpButtonClick: () -> Unit,
    topPadding: Dp,
) {
    // Like in ErrorContent, this local controller has no graph, so the back click ends in
    // onBackClicked.
    val navController = rememberNavController()
    val density = LocalDensity.current
    // Height is fixed to TopAppBarExpandedHeight, the same value LoadedContent converts into
    // topBarHeight. drawBehind comes before both paddings, so the scrim covers the whole bar,
    // including the topPadding inset area, while the children sit in the space left after the
    // paddings.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(TopAppBarDefaults.TopAppBarExpandedHeight)
            .drawBehind {
                drawRect(lerp(Color.Transparent, Color.Black.copy(alpha = 0.4f), collapseFraction))
            }
            .padding(top = topPadding)
            .padding(
                start = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.xsmall,
                end = TicketsSDKTheme.spacings.medium,
                bottom = TicketsSDKTheme.spacings.xsmall,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = {
                if (!navController.popBackStack()) {
                    onBackClicked()
                }
            },
            modifier = Modifier.size(34.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
            ),
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = TicketsSDKTheme.colors.forceDark().onSurface,
            )
        }
        // The title fades in twice as fast as the header collapses.
        val textAlpha = (collapseFraction * 2).coerceAtMost(1f)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // At alpha 0 the text is skipped and a weighted spacer takes its place, so the
            // trailing box stays at the end. Example: collapseFraction 0.25 gives alpha 0.5, and
            // 0.5 or more gives 1.
            if (textAlpha == 0f) {
                Spacer(
                    Modifier
                        .weight(1f)
                        .padding(horizontal = TicketsSDKTheme.spacings.xsmall)
                )
            } else {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = TicketsSDKTheme.spacings.xsmall),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.alpha(textAlpha),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodyMedium,
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.alpha(textAlpha),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodySmall,
                    )
                }
            }
            Box(contentAlignment = Alignment.CenterEnd) {
                // View tickets shows whenever the header is collapsed at all and the event does
                // not hide it. It slides in from 8dp above and slides back out the same way.
                androidx.compose.animation.AnimatedVisibility(
                    visible = collapseFraction != 0f && !hideViewTickets,
                    enter = slideInVertically { with(density) { -8.dp.roundToPx() } } + fadeIn(),
                    exit = slideOutVertically { with(density) { -8.dp.roundToPx() } } + fadeOut(),
                ) {
                    IconButton(
                        onClick = onViewTicketsClick,
                        modifier = Modifier
                            .background(TicketsSDKTheme.colors.primary, RoundedCornerShape(40.dp))
                            .height(34.dp),
                    ) {
                        Text(text = stringResource(R.string.view_tickets_button_text))
                    }
                }
                // Help shows only at collapseFraction 0, and only when allowed. It slides in from
                // 8dp below and vanishes at once with ExitTransition.None, so leaving the expanded
                // state shows View tickets without waiting for help to fade out.
                androidx.compose.animation.AnimatedVisibility(
                    visible = collapseFraction == 0f && canShowHelp,
                    enter = slideInVertically { with(density) { 8.dp.roundToPx() } } + fadeIn(),
                    exit = ExitTransition.None,
                ) {
                    Button(
                        onClick = onHelpButtonClick,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                        ),
                    ) {
                        Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                    }
                }
            }
        }
    }
}

// Moves the header offset between the top bar height and the full header height while the list scrolls.
@Composable
private fun rememberHeaderNestedScrollConnection(
    lazyListState: LazyListState,
    underHeaderOffset: Float,
    headerHeight: Float,
    topBarHeight: Float,
    onOffsetChanged: (Float) -> Unit,
): NestedScrollConnection {
    // Fling animations run in a scope tied to this composable, so they are cancelled if it leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // The keys include underHeaderOffset, so a new connection is built on each offset change and
    // every callback reads the offset current when it was built. The fling animations also start
    // from that captured offset.
    return remember(lazyListState, underHeaderOffset, headerHeight, topBarHeight, onOffsetChanged) {
        object : NestedScrollConnection {
            /**
             * Upward drags (negative y) collapse the header before the list scrolls, and only the
             * change actually applied to the offset is consumed. Example: header 600, top bar 160,
             * offset 600, delta -100 gives 500 and consumes -100. A later delta of -500 is clamped
             * at 160, consumes -340, and the list receives the remaining -160.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                if (delta < 0f) {
                    val previousOffset = underHeaderOffset
                    val newOffset = (underHeaderOffset + delta).coerceIn(topBarHeight, headerHeight)
                    onOffsetChanged(newOffset)
                    return Offset(0f, newOffset - previousOffset)
                }
                return Offset.Zero
            }

            /**
             * Downward movement the list did not use, because the list is already at its top,
             * expands the header. Only the clamped change is consumed. Example: offset 160 and a
             * leftover of +100 give 260; a leftover of +600 clamps at 600 and consumes 440.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                if (delta > 0f) {
                    val previousOffset = underHeaderOffset
                    val newOffset = (underHeaderOffset + delta).coerceIn(topBarHeight, headerHeight)
                    onOffsetChanged(newOffset)
                    return Offset(0f, newOffset - previousOffset)
                }
                return Offset.Zero
            }

            /**
             * An upward fling before the header is fully collapsed animates the offset to the top
             * bar height and consumes all the velocity, so the list does not fling in that
             * gesture.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                if (available.y < 0f && underHeaderOffset > topBarHeight) {
                    coroutineScope.launch {
                        animate(underHeaderOffset, topBarHeight) { value, _ ->
                            onOffsetChanged(value)
                        }
                    }
                    return available
                }
                return Velocity.Zero
            }

            /**
             * Downward velocity the list did not use animates the header fully open and is
             * consumed. An upward fling with the header already collapsed passes both checks
             * untouched, so the list flings normally.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (available.y > 0f) {
                    coroutineScope.launch {
                        animate(underHeaderOffset, headerHeight) { value, _ ->
                            onOffsetChanged(value)
                        }
                    }
                    return available
                }
                return Velocity.Zero
            }
        }
    }
}

/**
 * Renders the loaded layout with one order holding three tickets, each a different
 * TicketUIItemInfo shape, plus a venue-directions prebuilt module and an empty header module. The
 * venue status is not suppressed, so no suppression banner is added.
 */
@Preview
@Composable
fun LoadedContentPreview() {
    val actionBarState = FloatingActionBarState.TransferSellUpgrade(
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
    )
    val eventInfo = EventInfo(
        "evt1",
        "https://example.com/image.jpg",
        "2024-12-25T20:00:00",
        "Super Cool Concert",
        "The Big Arena",
        2,
        EventSourceType.HOST,
        Info(
            "tap1", "Super Cool Concert", "2024-12-25", 2, false, "v1", "The Big Arena", "90001",
            "Metropolis", "12345", "USA", "art1", "The Rockers", true,
            TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus, "1", 1f, 1f,
        ),
        true,
        false,
    )
    val tickets = listOf(
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.LabelledList(linkedMapOf("Sec" to "main22", "Row" to "9", "Seat" to "10")),
            null,
        ),
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.LabelledItemWithTitle(
                LocalizedText(R.string.orders_screen_section_label) to "GA",
                LocalizedText(R.string.orders_screen_general_admission, listOf("")),
            ),
            null,
        ),
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))),
            null,
        ),
    )
    val orders = listOf(
        OrderUIItem(
            "interesset", "primis", "animal", null, "nobis", tickets,
            "https://search.yahoo.com/search?p=duo", "https://www.google.com/#q=placerat",
            "http://www.bing.com/search?q=ferri", false, false, emptySet(),
        )
    )
    val cmsModules = listOf(
        CMSModule.Prebuilt(null, PrebuiltType.VENUE_DIRECTIONS, null, null, emptyList()),
        CMSModule.Header(null, null, null, null, null, null, emptyList()),
    )
    TicketsSDKTheme {
        LoadedContent(
            floatingActionBarState = actionBarState,
            eventInfo = eventInfo,
            orders = orders,
            cmsModules = cmsModules,
            onBackClicked = {},
            onRefresh = {},
            onIntent = {},
            onOrderClick = {},
            onActionClick = {},
            innerPadding = PaddingValues(),
            canShowHelp = true,
            shouldShowLoadingOverlay = false,
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            onOpenWebpage = {},
            onActivityResultContractOKCallback = {},
            onActivityResultContractCancelledCallback = {},
        )
    }
}

/**
 * Same setup as LoadedContentPreview, but with a suppressed venue status, so the suppression
 * banner item is added, and with two tickets instead of three.
 */
@Preview
@Composable
fun LoadedContentWithBottomButtonsPreview() {
    val actionBarState = FloatingActionBarState.TransferSellUpgrade(
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
    )
    val eventInfo = EventInfo(
        "evt1",
        "https://example.com/image.jpg",
        "2024-12-25T20:00:00",
        "Super Cool Concert",
        "The Big Arena",
        2,
        EventSourceType.HOST,
        Info(
            "tap1", "Super Cool Concert", "2024-12-25", 2, false, "v1", "The Big Arena", "90001",
            "Metropolis", "12345", "USA", "art1", "The Rockers", true,
            TmxSuppressedVenueStatus.TmxSuppressedVenue("", ""), "1", 1f, 1f,
        ),
        true,
        false,
    )
    val tickets = listOf(
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))),
            null,
        ),
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.LabelledList(linkedMapOf("test" to "test")),
            null,
        ),
    )
    val orders = listOf(
        OrderUIItem(
            "interesset", "primis", "animal", null, "nobis", tickets,
            "https://search.yahoo.com/search?p=duo", "https://www.google.com/#q=placerat",
            "http://www.bing.com/search?q=ferri", false, false, emptySet(),
        )
    )
    val cmsModules = listOf(
        CMSModule.Prebuilt(null, PrebuiltType.VENUE_DIRECTIONS, null, null, emptyList()),
        CMSModule.Header(null, null, null, null, null, null, emptyList()),
    )
    TicketsSDKTheme {
        LoadedContent(
            floatingActionBarState = actionBarState,
            eventInfo = eventInfo,
            orders = orders,
            cmsModules = cmsModules,
            onBackClicked = {},
            onRefresh = {},
            onIntent = {},
            onOrderClick = {},
            onActionClick = {},
            innerPadding = PaddingValues(),
            canShowHelp = true,
            shouldShowLoadingOverlay = false,
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            onOpenWebpage = {},
            onActivityResultContractOKCallback = {},
            onActivityResultContractCancelledCallback = {},
        )
    }
}

/**
 * Shows the spinner overlay above an empty orders list with no CMS modules.
 */
@Preview
@Composable
fun LoadedContentLoadingOverlayPreview() {
    val actionBarState = FloatingActionBarState.TransferSellUpgrade(
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
    )
    val eventInfo = EventInfo(
        "evt1",
        "https://example.com/image.jpg",
        "2024-12-25T20:00:00",
        "Super Cool Concert",
        "The Big Arena",
        2,
        EventSourceType.HOST,
        TODO(),
        true,
        false,
    )
    TicketsSDKTheme {
        LoadedContent(
            floatingActionBarState = actionBarState,
            eventInfo = eventInfo,
            orders = emptyList(),
            cmsModules = emptyList(),
            onBackClicked = {},
            onRefresh = {},
            onIntent = {},
            onOrderClick = {},
            onActionClick = {},
            innerPadding = PaddingValues(),
            canShowHelp = true,
            shouldShowLoadingOverlay = true,
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            onOpenWebpage = {},
            onActivityResultContractOKCallback = {},
            onActivityResultContractCancelledCallback = {},
        )
    }
}

/**
 * Differs from LoadedContentPreview in three places: the suppressed venue status, the first
 * argument of the third ButtonState, and the ninth EventInfo argument, which is false here.
 */
@Preview
@Composable
fun LoadedContentPreviewWithNoExtras() {
    val actionBarState = FloatingActionBarState.TransferSellUpgrade(
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(false, true),
    )
    val eventInfo = EventInfo(
        "evt1",
        "https://example.com/image.jpg",
        "2024-12-25T20:00:00",
        "Super Cool Concert",
        "The Big Arena",
        2,
        EventSourceType.HOST,
        Info(
            "tap1", "Super Cool Concert", "2024-12-25", 2, false, "v1", "The Big Arena", "90001",
            "Metropolis", "12345", "USA", "art1", "The Rockers", true,
            TmxSuppressedVenueStatus.TmxSuppressedVenue("", ""), "1", 1f, 1f,
        ),
        false,
        false,
    )
    val tickets = listOf(
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.LabelledList(linkedMapOf("Sec" to "main22", "Row" to "9", "Seat" to "10")),
            null,
        ),
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.LabelledItemWithTitle(
                LocalizedText(R.string.orders_screen_section_label) to "GA",
                LocalizedText(R.string.orders_screen_general_admission, listOf("")),
            ),
            null,
        ),
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))),
            null,
        ),
    )
    val orders = listOf(
        OrderUIItem(
            "interesset", "primis", "animal", null, "nobis", tickets,
            "https://search.yahoo.com/search?p=duo", "https://www.google.com/#q=placerat",
            "http://www.bing.com/search?q=ferri", false, false, emptySet(),
        )
    )
    val cmsModules = listOf(
        CMSModule.Prebuilt(null, PrebuiltType.VENUE_DIRECTIONS, null, null, emptyList()),
        CMSModule.Header(null, null, null, null, null, null, emptyList()),
    )
    TicketsSDKTheme {
        LoadedContent(
            floatingActionBarState = actionBarState,
            eventInfo = eventInfo,
            orders = orders,
            cmsModules = cmsModules,
            onBackClicked = {},
            onRefresh = {},
            onIntent = {},
            onOrderClick = {},
            onActionClick = {},
            innerPadding = PaddingValues(),
            canShowHelp = true,
            shouldShowLoadingOverlay = false,
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            onOpenWebpage = {},
            onActivityResultContractOKCallback = {},
            onActivityResultContractCancelledCallback = {},
        )
    }
}

/**
 * Same data as the suppressed-venue previews, rendered in night UI mode.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun LoadedContentDarkModePreview() {
    val actionBarState = FloatingActionBarState.TransferSellUpgrade(
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
        FloatingActionBarState.ButtonState(true, true),
    )
    val eventInfo = EventInfo(
        "evt1",
        "https://example.com/image.jpg",
        "2024-12-25T20:00:00",
        "Super Cool Concert",
        "The Big Arena",
        2,
        EventSourceType.HOST,
        Info(
            "tap1", "Super Cool Concert", "2024-12-25", 2, false, "v1", "The Big Arena", "90001",
            "Metropolis", "12345", "USA", "art1", "The Rockers", true,
            TmxSuppressedVenueStatus.TmxSuppressedVenue("", ""), "1", 1f, 1f,
        ),
        true,
        false,
    )
    val tickets = listOf(
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.LabelledList(linkedMapOf("Sec" to "main22", "Row" to "9", "Seat" to "10")),
            null,
        ),
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.LabelledItemWithTitle(
                LocalizedText(R.string.orders_screen_section_label) to "GA",
                LocalizedText(R.string.orders_screen_general_admission, listOf("")),
            ),
            null,
        ),
        TicketUIItem(
            "fusce",
            false,
            TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))),
            null,
        ),
    )
    val orders = listOf(
        OrderUIItem(
            "interesset", "primis", "animal", null, "nobis", tickets,
            "https://search.yahoo.com/search?p=duo", "https://www.google.com/#q=placerat",
            "http://www.bing.com/search?q=ferri", false, false, emptySet(),
        )
    )
    val cmsModules = listOf(
        CMSModule.Prebuilt(null, PrebuiltType.VENUE_DIRECTIONS, null, null, emptyList()),
        CMSModule.Header(null, null, null, null, null, null, emptyList()),
    )
    TicketsSDKTheme {
        LoadedContent(
            floatingActionBarState = actionBarState,
            eventInfo = eventInfo,
            orders = orders,
            cmsModules = cmsModules,
            onBackClicked = {},
            onRefresh = {},
            onIntent = {},
            onOrderClick = {},
            onActionClick = {},
            innerPadding = PaddingValues(),
            canShowHelp = true,
            shouldShowLoadingOverlay = false,
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            onOpenWebpage = {},
            onActivityResultContractOKCallback = {},
            onActivityResultContractCancelledCallback = {},
        )
    }
}

/**
 * The skeleton on its own inside the SDK theme.
 */
@Preview
@Composable
fun LoadingSkeletonPreview() {
    TicketsSDKTheme {
        LoadingSkeleton()
    }
}

/**
 * The error state with the help button shown.
 */
@Preview
@Composable
fun ErrorContentPreview() {
    TicketsSDKTheme {
        ErrorContent(
            onBackClicked = {},
            onHelpButtonClick = {},
            onTryAgainClick = {},
            canShowHelp = true,
        )
    }
}

/**
 * The error state in night UI mode.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ErrorContentDarkModePreview() {
    TicketsSDKTheme {
        ErrorContent(
            onBackClicked = {},
            onHelpButtonClick = {},
            onTryAgainClick = {},
            canShowHelp = true,
        )
    }
}

/**
 * At collapseFraction 0 the title is skipped, the scrim is transparent and only the help button
 * shows in the trailing slot.
 */
@Preview
@Composable
fun TopBarZeroScrollPreview() {
    TicketsSDKTheme {
        TopBar(
            title = "Super Cool Concert",
            subtitle = "The Big Arena, Metropolis",
            hideViewTickets = false,
            collapseFraction = 0f,
            canShowHelp = true,
            onBackClicked = {},
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            topPadding = 0.dp,
        )
    }
}

/**
 * At 0.5 the title alpha already reaches 1, the scrim is at half strength and View tickets
 * replaces help.
 */
@Preview
@Composable
fun TopBarHalfScrollPreview() {
    TicketsSDKTheme {
        TopBar(
            title = "Super Cool Concert",
            subtitle = "The Big Arena, Metropolis",
            hideViewTickets = false,
            collapseFraction = 0.5f,
            canShowHelp = true,
            onBackClicked = {},
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            topPadding = 0.dp,
        )
    }
}

/**
 * Fully collapsed: the full 40% scrim, an opaque title and the View tickets button.
 */
@Preview
@Composable
fun TopBarFullScrollPreview() {
    TicketsSDKTheme {
        TopBar(
            title = "Super Cool Concert",
            subtitle = "The Big Arena, Metropolis",
            hideViewTickets = false,
            collapseFraction = 1f,
            canShowHelp = true,
            onBackClicked = {},
            onViewTicketsClick = {},
            onHelpButtonClick = {},
            topPadding = 0.dp,
        )
    }
}
