/*
 * Reads a raw resource fully into a String and returns an empty string if reading throws
 * IOException. The reader is closed by use in either case.
 */
package com.dranotix.tickets.util

import android.content.Context
import java.io.IOException
import java.io.InputStream

class JsonReader(private val context: Context) {

    fun loadJSONFromAsset(resource: Int): String {
        var json: String
        try {
            val inputStream: InputStream = context.resources.openRawResource(resource)
            json = inputStream.bufferedReader().use { it.readText() }
        } catch (ex: IOException) {
            ex.printStackTrace()
            return ""
        }
        return json
    }
}
