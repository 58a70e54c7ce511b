/*
 * Stand-in for the club's content screens (news, videos, ladder, fixtures, match centre, ...): this code names
 * them only by route, so one plain screen shows which destination was opened.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drametor.aflclubs.base.ui.navigation.Destination
import com.drametor.aflclubs.matchcentre.navigation.MatchCentreNavigator
import composenav.LocalDestination

/**
 * The default reads LocalDestination where the screen is composed. With no destination the title
 * is empty and the body shows "null", since toString on a null reference returns that text.
 */
@Composable
fun StandInScreen(destination: Destination? = LocalDestination.current) {
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(destination?.name.orEmpty(), style = MaterialTheme.typography.headlineSmall)
        Text(destination.toString(), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Accepts the match-centre parameters but uses none of them; it shows StandInScreen for the
 * destination that LocalDestination provides.
 */
@Composable
fun MatchCentreScreen(
    viewModel: Any?,
    navigator: MatchCentreNavigator,
    navigationEffect: (Any) -> Unit,
    isBottomNavigationRoot: Boolean,
) = StandInScreen()

/**
 * Works the same way for the timeline: the navigator and view model are ignored.
 */
@Composable
fun MatchTimelineScreen(navigator: MatchCentreNavigator, viewModel: Any?) = StandInScreen()
