package appversion

import properties.PropertiesRepository

/** The app's version name ("major.minor.fix"), from the parts the app set; null until they are set. */
class AppVersionNameUseCase(val repository: PropertiesRepository) {
    operator fun invoke(): String? {
        val parts = listOf("major_app_version", "minor_app_version", "fix_app_version")
            .map { repository.properties.getInt(it) ?: return null }
        return parts.joinToString(".")
    }
}
