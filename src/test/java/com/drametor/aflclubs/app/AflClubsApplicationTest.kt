/*
 * Checks what AflClubsApplication exposes once Robolectric has created it: the debug flag,
 * environment, variant, version name and app config use cases. It also checks which strings
 * AppVersionParser.extract accepts.
 */
package com.drametor.aflclubs.app

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import config.Environment
import config.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import versioning.AppVersionParser

@RunWith(AndroidJUnit4::class)
class AflClubsApplicationTest {

    @Test
    fun onCreateLeavesThePropertiesThatTheUseCasesReadBack() {
        val app = ApplicationProvider.getApplicationContext<AflClubsApplication>()
        assertEquals(false, app.isAflDebugBuildUseCase())
        assertEquals(Environment.Prod, app.environmentUseCase())
        assertEquals(Variant.ExampleClub, app.variantUseCase())
        assertEquals("7.8.0", app.appVersionNameUseCase())
        // The first tab's root destination is expected to be home_root, the same text that
        // MainActivityTest finds on launch.
        assertEquals("home_root", app.appConfigUseCase().tabs.first().destinations.root)
    }

    @Test
    fun versionNamesThatAreNotThreeNumbersDoNotParse() {
        assertEquals(AppVersionParser.AppVersion(7, 8, 0), AppVersionParser.extract("7.8.0"))
        // Only three dot-separated numbers parse; two parts, or a suffix such as -beta, give null.
        assertNull(AppVersionParser.extract("7.8"))
        assertNull(AppVersionParser.extract("7.8.0-beta"))
    }
}
