/*
 * Saves and reads non-sensitive user details in a private SharedPreferences file, using the
 * companion constants as keys. A read returns null when the key is absent or the preferences
 * object is null.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import android.content.Context
import android.content.SharedPreferences

interface UserDetailsLocalRepository {
    fun getString(key: String): String?
    fun save(name: String, value: Any)

    companion object {
        const val USER_DETAILS_GLOBAL_ID = "GLOBAl_USER_ID"
        const val USER_DETAILS_SID = "USER_DETAILS_SID"
        const val USER_DETAILS_BID = "USER_DETAILS_BID"
    }

    class Impl(applicationContext: Context) : UserDetailsLocalRepository {

        private val sharedPreferences: SharedPreferences? = applicationContext.getSharedPreferences(
            "NON_SENSITIVE_USER_DETAILS",
            Context.MODE_PRIVATE
        )

        override fun getString(key: String): String? {
            return sharedPreferences?.getString(key, null)
        }

        override fun save(name: String, value: Any) {

            // With no preferences object, save quietly does nothing.
            sharedPreferences ?: return

            with(sharedPreferences.edit()) {

                // Only String, Boolean, Int and Long values are written; any other type, such as
                // Double, stores nothing.
                when (value) {
                    is String -> putString(name, value)
                    is Boolean -> putBoolean(name, value)
                    is Int -> putInt(name, value)
                    is Long -> putLong(name, value)
                }

                // apply writes asynchronously, so save returns before the value reaches disk.
                apply()
            }
        }
    }
}
