/*
 * Drives MainActivity the way a launcher or a link does. SplashActivity is built with a MAIN or
 * VIEW intent, and the activity it starts is launched as the scenario under test. The tests find
 * tabs and screens in Compose by their text and check which bar item is selected after tab
 * changes, a back press, a stop and resume, and a recreation. They also check where each link
 * lands: on a screen inside the app or in a VIEW intent sent outside it.
 */
package com.drametor.aflclubs.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens the launcher as Android does, with [link] if given, and then the main screen it starts. */
    private fun launch(link: String? = null): ActivityScenario<MainActivity> {
        // A null link gives a plain MAIN intent, so the splash takes the launcher path rather than
        // the link path.
        val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // MainActivity is not started directly; the test launches whatever intent the splash
        // started, so the scenario sees exactly the intent the splash built.
        return ActivityScenario.launch(shadowOf(splash).nextStartedActivity)
    }

    /**
     * Reads the next intent that MainActivity started, or null if none. The onActivity lambda runs
     * on the activity's thread, and the local var carries the result out of it.
     */
    private fun nextStarted(scenario: ActivityScenario<MainActivity>): Intent? {
        var next: Intent? = null
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        return next
    }

    @Test
    fun theLauncherShowsTheTabsAndATabOpensItsDestination() {
        val scenario = launch()
        compose.onNodeWithText("home_root").assertExists()
        compose.onNodeWithText("News").performClick()
        compose.onNodeWithText("news_root").assertExists()
        compose.onNodeWithText("Tickets").performClick()
        // Tickets is not a Compose destination. Tapping it starts the activity named by
        // AppNavigator.TICKETS_ACTIVITY, and the selected tab is expected to stay News.
        assertEquals(AppNavigator.TICKETS_ACTIVITY, nextStarted(scenario)?.component?.className)
        // Moving to CREATED and back to RESUMED mimics a return from the tickets screen; News must
        // still be shown and marked as selected.
        scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        compose.onNodeWithText("news_root").assertExists()
        compose.onNodeWithText("News").assertIsSelected()
        compose.onNodeWithText("Tickets").assertIsNotSelected()
    }

    @Test
    fun theBarMarksTheTabWhoseRootIsShownAfterBackAndARecreate() {
        val scenario = launch()
        compose.onNodeWithText("Ladder").performClick()
        compose.onNodeWithText("ladder_root").assertExists()
        // Back from the Ladder root is expected to return to Home and move the selection mark with
        // it.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("home_root").assertExists()
        compose.onNodeWithText("Home").assertIsSelected()
        compose.onNodeWithText("Fixtures").performClick()
        // After recreation, the Fixtures tab chosen before it must still be shown and selected, so
        // the selection has to survive a configuration change.
        scenario.recreate()
        compose.onNodeWithText("fixtures_root").assertExists()
        compose.onNodeWithText("Fixtures").assertIsSelected()
    }

    @Test
    fun linksLandWhereTheHandlerSays() {
        launch("https://www.club.example/news").use {
            compose.onNodeWithText("news_main").assertExists()
        }
        // The #top fragment must not affect the article shown; id 42 still comes from the path.
        launch("https://www.club.example/news/42#top").use {
            compose.onNodeWithText("Article(articleId=42)").assertExists()
        }
        // With only a championId in the link, the matchId shown is -1 and the lineups tab is
        // preselected.
        launch("https://www.club.example/match-centre-lineups?championId=CD_M1").use {
            compose.onNodeWithText("Main(matchId=-1, championId=CD_M1, selectedTab=LINEUPS)").assertExists()
        }
        // The matchId query is not expected in the destination text; only game-day-guide_main is
        // checked.
        launch("https://www.club.example/game-day-guide?matchId=9").use {
            compose.onNodeWithText("game-day-guide_main").assertExists()
        }
        launch("https://www.club.example/ladder").use {
            compose.onNodeWithText("ladder_root").assertExists()
        }
    }

    @Test
    fun linksTheAppCannotOpenGoToACustomTab() {
        // The site root, albums and shop are expected to leave the app: MainActivity starts a VIEW
        // intent that carries the exact link.
        for (link in listOf("https://www.club.example/", "https://www.club.example/albums", "https://www.club.example/shop")) {
            launch(link).use { scenario ->
                val web = nextStarted(scenario)
                assertEquals(Intent.ACTION_VIEW, web?.action)
                assertEquals(link, web?.data.toString())
            }
        }
    }
}
