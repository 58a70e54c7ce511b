/*
 * Keeps values in the private "properties" preferences file. The setters save through apply(), so
 * a write is visible at once but reaches disk later.
 */
package properties

import android.content.Context

/** The app's key-value properties, kept in shared preferences. */
class Properties(context: Context) {
    private val preferences = context.getSharedPreferences("properties", Context.MODE_PRIVATE)

    fun setBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun setString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /** Takes the value first, then the key. */
    fun setInt(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    /**
     * contains comes first because getBoolean needs a default, so a missing key would otherwise
     * read as false. IsAflDebugBuildUseCase treats the null returned here as a debug build.
     */
    fun getBoolean(key: String): Boolean? = if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getInt(key: String): Int? = if (preferences.contains(key)) preferences.getInt(key, 0) else null
}
