package com.dranotix.authenticationsdk.internal.newarchitecture.validation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * SchemeChecker is a tool that will verify the validity of deeplink in Android manifest.
 * It will verify that given scheme exists as a deep link in any activity registered in the
 * Android manifest file for the application using SDK.
 *
 * Example:
 * For registering deeplink as `tmauth`, the following code would be present in the app's
 * `AndroidManifest.xml`:
 * ```
 *             <intent-filter>
 *                 <action android:name="android.intent.action.VIEW" />
 *                 <category android:name="android.intent.category.DEFAULT" />
 *                 <category android:name="android.intent.category.BROWSABLE" />
 *                 <data android:scheme="tmauth" />
 *             </intent-filter>
 * ```
 * SchemeChecker would return `true` if checked for 'tmauth', because Android manifest file
 * had that activity present.
 *
 * SchemeChecker would return `false` if checked for 'tmabc' or any other, because there is no
 * activity that could receive an intent for that scheme.
 *
 * @param scheme That needs to be verified.
 * @return Whether or not scheme is registered as `deeplink` in the Android manifest file.
 */
internal fun Context.hasActivityForScheme(scheme: String) =
    packageManager
        .queryIntentActivities(
            Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://login")),
            PackageManager.MATCH_ALL
        )
        .isNotEmpty()
