/*
 * Decodes assets/app_config.json into AppConfig on every call, with no caching.
 */
package usecase

import android.content.Context
import config.AppConfig
import kotlinx.serialization.json.Json

/** Reads the app's settings file, assets/app_config.json. */
class AppConfigUseCase(private val context: Context) {
    /**
     * use closes the stream even when decoding throws. A missing file or invalid JSON reaches the
     * caller as an exception.
     */
    operator fun invoke(): AppConfig =
        context.assets.open("app_config.json").use { Json.decodeFromString(it.readBytes().decodeToString()) }
}
