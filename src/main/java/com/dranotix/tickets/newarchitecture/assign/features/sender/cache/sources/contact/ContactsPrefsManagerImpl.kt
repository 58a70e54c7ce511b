/*
 * Stores one recently-used-contacts cache per signed-in user in a private SharedPreferences file,
 * serialized to JSON with Gson. The key is the current user's mail-or-phone value, which is looked
 * up again on every read and write, so each user on the device gets a separate entry. Reads return
 * the raw JSON string, or null, and callers turn it into a ContactsCache with getContactsFromJson.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache
import com.google.gson.reflect.TypeToken

/**
 * [ContactsPrefsManager] implementation.
 */
class ContactsPrefsManagerImpl(context: Context, private val currentUserRepository: CurrentUserRepository) :
    ContactsPrefsManager {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("ContactsPrefs", Context.MODE_PRIVATE)

    /**
     * The anonymous TypeToken subclass keeps the full generic type for Gson, and a new Gson
     * instance is built on each call.
     */
    override fun getContactsFromJson(jsonStr: String): ContactsCache = Gson().fromJson(jsonStr, object : TypeToken<ContactsCache>() {}.type)

    /**
     * Returns null when the current user has no stored entry yet.
     */
    override fun getContactsJson(): String? = sharedPreferences.getString(currentUserRepository.getCurrentUser().getMailOrPhone(), null)

    override fun storeContact(contacts: ContactsCache) {
        sharedPreferences.edit {
            // Overwrites the whole entry under this user's key; the androidx edit block applies
            // the change asynchronously by default.
            putString(currentUserRepository.getCurrentUser().getMailOrPhone(), Gson().toJson(contacts))
        }
    }
}
