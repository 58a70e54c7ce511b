package com.dranotix.tickets.datastore.file

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** Reads and writes Java-serialized objects in the app's private files directory. */
class FileHelper(private val context: Context) {

    fun read(fileName: String): Any? {
        val file = File(context.filesDir, fileName)
        if (!file.exists()) return null
        return try {
            ObjectInputStream(file.inputStream().buffered()).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    fun write(fileName: String, value: java.io.Serializable): Boolean = try {
        ObjectOutputStream(File(context.filesDir, fileName).outputStream().buffered()).use { it.writeObject(value) }
        true
    } catch (e: Exception) {
        false
    }

    fun delete(fileName: String): Boolean = File(context.filesDir, fileName).delete()
}
