/*
 * Follows a video link from SplashActivity through MainActivity to VideoPlayerActivity, then
 * exercises the members-only dialog. The player intent is the one that MainActivity starts. The
 * Sign in button starts the tickets activity for a result, and the test feeds that result back by
 * hand, first as cancelled and then as OK.
 */
package com.drametor.aflclubs.video_player

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drametor.aflclubs.main.MainActivity
import com.drametor.aflclubs.main.SplashActivity
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class VideoPlayerActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aVideoLinkOpensThePlayerAndTheMembersResultHidesTheDialog() {
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.club.example/video/77"))
        ).setup().get()
        var player: Intent? = null
        // MainActivity only routes here: the intent it starts is kept, and MainActivity is closed
        // before the player launches.
        ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity).use { main ->
            main.onActivity { player = shadowOf(it).nextStartedActivity }
        }
        ActivityScenario.launch<VideoPlayerActivity>(player).use { scenario ->
            compose.onNodeWithText("VideoPlayer(id=77, playlistId=null, referenceExpression=null, prerollUrl=null, interstitialUrl=null)")
                .assertExists()
            compose.onNodeWithText("Members only").performClick()
            // Sign in is tapped again after the cancelled result, so a cancel must leave the
            // dialog open; the OK result is expected to dismiss it.
            for (result in listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK)) {
                compose.onNodeWithText("Sign in").performClick()
                scenario.onActivity { activity ->
                    val tickets = shadowOf(activity).nextStartedActivityForResult
                    assertEquals(AppNavigator.TICKETS_ACTIVITY, tickets.intent.component?.className)
                    // receiveResult delivers the result as if the tickets activity had finished,
                    // with no data intent.
                    shadowOf(activity).receiveResult(tickets.intent, result, null)
                }
            }
            compose.onNodeWithText("Sign in").assertDoesNotExist()
        }
    }
}
