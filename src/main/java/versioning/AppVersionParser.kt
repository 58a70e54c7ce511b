/*
 * Turns a version name such as "1.2.3" into three numbers, or null.
 */
package versioning

/** Parses "major.minor.fix" version names. */
object AppVersionParser {
    data class AppVersion(val major: Int, val minor: Int, val fix: Int)

    fun extract(versionName: String): AppVersion? {
        val parts = versionName.split(".").map { it.toIntOrNull() ?: return null }
        return if (parts.size == 3) AppVersion(parts[0], parts[1], parts[2]) else null
    }
}
