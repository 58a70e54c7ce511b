/*
 * Hosts the orders navigation graph in Compose. OrdersNavHost installs a back handler and a
 * NavHost that starts at Orders, and buildOrdersNavGraph registers the destinations. The Orders
 * destination renders OrdersScreen with the shared view model. The two barcode destinations draw
 * nothing: once on entry, each starts a separate activity, pops itself off the back stack and
 * sends ResetNavigation to the view model. The V2 route carries a Parcelable event through a
 * custom NavType built by parcelableType, which stores the event in a Bundle and uses JSON for its
 * string form.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreen
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import kotlinx.serialization.json.Json
import org.koin.androidx.compose.koinViewModel
import kotlin.reflect.typeOf

@Composable
internal fun OrdersNavHost(
    navController: NavHostController,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    onFinish: () -> Unit,
    viewModel: OrdersViewModel = koinViewModel()
) {
    // Intercepts system back, so back pops within this graph or calls onFinish when nothing is
    // left to pop.
    BackHandler {
        popBackOrFinish(navController, onFinish)
    }
    NavHost(navController = navController, startDestination = Orders) {
        buildOrdersNavGraph(onFinish, innerPadding, modifier, viewModel, navController, this)
    }
}

private fun popBackOrFinish(
    navController: NavHostController,
    onFinish: () -> Unit
) {
    // With no previous entry the start destination is showing, so back finishes instead of
    // popping it.
    if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
        // Also reached when popBackStack returns false because nothing could be popped.
        onFinish()
    }
}

private fun buildOrdersNavGraph(
    onFinish: () -> Unit,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: OrdersViewModel,
    navController: NavHostController,
    navGraphBuilder: NavGraphBuilder
) {
    navGraphBuilder.composable<Orders> {
        OrdersScreen(onFinish, innerPadding, modifier, viewModel)
    }
    navGraphBuilder.composable<SmsScreen> {
    }
    navGraphBuilder.composable<TicketsBarcodeScreenV1> {
        val route = it.toRoute<TicketsBarcodeScreenV1>()
        val context = LocalContext.current
        // Keyed on Unit, so the activity is started once per entry into this destination and not
        // again on recomposition.
        LaunchedEffect(Unit) {
            val intentViewTickets = Intent(context, TmxTicketAccessPagerView::class.java)
            intentViewTickets.putExtra("ticket_display_from_start", true)
            intentViewTickets.putExtra(
                "event_tickets",
                "presence_sdk_tickets_for_barcode_view.ser"
            )
            intentViewTickets.putExtra(
                "should_use_dependent_message",
                route.shouldUseAlternateDependentMessaging
            )
            context.startActivity(intentViewTickets)
            // Removes this launcher destination, so the graph no longer sits on it after the
            // activity has been started. ResetNavigation is sent to the view model only after the
            // pop.
            navController.popBackStack()
            viewModel.invoke(OrdersViewModel.Intent.ResetNavigation)
        }
    }
    // The type map tells toRoute how to read and write the route's EventInfo property through the
    // custom NavType.
    navGraphBuilder.composable<TicketsBarcodeScreenV2>(
        mapOf(typeOf<TmxEventListModel.EventInfo>() to parcelableType<TmxEventListModel.EventInfo>())
    ) {
        val route = it.toRoute<TicketsBarcodeScreenV2>()
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            val intentTicketDetails = Intent(context, TicketDetailsActivity::class.java)
            val bundle = Bundle()
            // The event goes into a separate Bundle under "selected_event", and putExtras merges
            // that Bundle into the intent before the activity starts.
            bundle.putParcelable("selected_event", route.eventInfo)
            intentTicketDetails.putExtra(
                "event_tickets",
                "presence_sdk_tickets_for_barcode_view.ser"
            )
            intentTicketDetails.putExtra(
                "should_use_dependent_message",
                route.shouldUseAlternateDependentMessaging
            )
            intentTicketDetails.putExtras(bundle)
            context.startActivity(intentTicketDetails)
            navController.popBackStack()
            viewModel.invoke(OrdersViewModel.Intent.ResetNavigation)
        }
    }
}

/**
 * The function is reified so that T::class.java and decodeFromString<T> can use the concrete type.
 * T must also be serializable by kotlinx.serialization for parseValue and serializeAsValue to
 * work.
 */
private inline fun <reified T : Parcelable> parcelableType(
    isNullableAllowed: Boolean = false,
    json: Json = Json,
) = object : NavType<T>(isNullableAllowed) {
    // On API 33 and above, the typed getParcelable is used. Older versions fall back to the
    // untyped call with a safe cast, which yields null if the stored object is not a T.
    override fun get(bundle: Bundle, key: String) =
        if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, T::class.java)
        else @Suppress("DEPRECATION") bundle.getParcelable(key) as? T?

    override fun parseValue(value: String) = json.decodeFromString<T>(value)
    override fun put(bundle: Bundle, key: String, value: T) = bundle.putParcelable(key, value)
    // Encodes the value to JSON, then URI-encodes it so it can be embedded in a route string.
    override fun serializeAsValue(value: T) = Uri.encode(json.encodeToString(value))
}
