package com.dranotix.tickets.datastore

import com.dranotix.tickets.datastore.file.FileHelper

/** Keeps the last known list of T (events, tickets, ...) in a named file. */
class TmxListDataStorage<T>(private val fileHelper: FileHelper) {

    /** The stored list, or null when the file is missing or unreadable. */
    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): List<T>? = fileHelper.read(fileName) as? List<T>

    fun storeLatestDataToLocalFile(data: List<T>, fileName: String): Boolean = fileHelper.write(fileName, ArrayList(data))

    fun deleteFile(fileName: String) {
        fileHelper.delete(fileName)
    }
}

/** Keeps one object of T in a named file. */
class TmxObjectDataStorage<T>(private val fileHelper: FileHelper)
