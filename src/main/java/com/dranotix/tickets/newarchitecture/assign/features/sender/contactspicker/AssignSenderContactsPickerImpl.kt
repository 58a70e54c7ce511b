/*
 * Turns a picked contact URI into ContactDetails. It reads the display name from the contact row,
 * then collects phone numbers and email addresses from the ContactsContract data tables, filtered
 * by the contact's id. Every cursor is closed by use. If the contact query returns a null or empty
 * cursor, the result has empty names and empty lists.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

class AssignSenderContactsPickerImpl(private val context: Context) : AssignSenderContactsPicker {
    override suspend fun getContactDetails(contactUri: Uri): ContactDetails {
        // A null projection requests all columns, and the resolver may return a null cursor.
        val cursor = context.contentResolver.query(contactUri, null, null, null, null)

        val phones = mutableListOf<String>()
        val emails = mutableListOf<String>()
        var firstName = ""
        var lastName = ""

        cursor?.use { contactCursor ->
            if (contactCursor.moveToFirst()) {
                val name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).orEmpty()
                // Splits only at the first space: "Mary Ann Smith" gives first "Mary" and last
                // "Ann Smith", while a one-word name leaves the last name empty.
                val nameParts = name.split(" ", limit = 2)
                firstName = nameParts.getOrNull(0).orEmpty()
                lastName = nameParts.getOrNull(1).orEmpty()

                val hasPhoneNumber = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                // This holds the column index of _ID, not the id itself; the id value is read
                // through getString(contactId) for each selection argument.
                val contactId = contactCursor.getColumnIndex(ContactsContract.Contacts._ID)
                // Phone rows are queried only when the contact row reports at least one number,
                // while emails are always queried.
                if (hasPhoneNumber > 0) {
                    context.contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(contactCursor.getString(contactId)),
                        null
                    )?.use { phoneCursor ->
                        while (phoneCursor.moveToNext()) {
                            // Each matching phone row adds one number in cursor order, and
                            // duplicates are kept.
                            val phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            phones.add(phone)
                        }
                    }
                }

                // Same pattern as the phone lookup, but against the email table, and it runs
                // regardless of the phone flag.
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    arrayOf(contactCursor.getString(contactId)),
                    null
                )?.use { emailCurr ->
                    while (emailCurr.moveToNext()) {
                        val email = emailCurr.getString(emailCurr.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))
                        emails.add(email)
                    }
                }

                // Returning from inside use still closes the contact cursor.
                return ContactDetails(
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumbers = phones,
                    emails = emails
                )
            }
        }

        // Reached only when the contact cursor is null or has no first row.
        return ContactDetails(
            firstName = "",
            lastName = "",
            phoneNumbers = emptyList(),
            emails = emptyList()
        )
    }
}
