/*
 * Serves PDF files to other apps through a content provider, but only files that lie inside this
 * app's private files directory. openFile passes the Uri's path to resolveAllowedPdfFile, which
 * turns it into a canonical file and accepts it only if it sits under filesDir, and then opens it
 * read-only. getType reports a PDF for every Uri, and query, insert, delete and update do nothing,
 * returning null or 0.
 */
package com.dranotix.tickets.event_tickets

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException

class TmxThirdPartyTicketContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    override fun getType(uri: Uri): String {
        return "application/pdf"
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Returns null when the provider has no context, the Uri has no path, the file doesn't
        // exist, or the file resolves outside filesDir. The mode argument is ignored, so the file
        // is always opened read-only.
        val pdfFile = resolveAllowedPdfFile(uri) ?: return null
        return ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * In order to protect our files folder data, we are checking if the requested file Uri is
     * belonging to the files folder.
     *
     * @param pdfUriFromThirdPartyApp The Uri of the requested pdf file
     * @return Boolean value representing if the pdf file Uri is allowed or not
     */
    private fun checkIfPdfFileCanonicalPathAllowed(pdfUriFromThirdPartyApp: Uri): Boolean {
        return resolveAllowedPdfFile(pdfUriFromThirdPartyApp) != null
    }

    private fun resolveAllowedPdfFile(pdfUri: Uri): File? {
        val context = context ?: return null
        val pdfFilePath = pdfUri.path ?: return null
        val pdfFile = File(pdfFilePath)
        if (!pdfFile.exists()) return null
        return try {
            // Canonical paths resolve ".." segments and symbolic links, so a path such as
            // filesDir/../databases/x resolves outside filesDir and is rejected.
            val parentPath = File(context.filesDir.absolutePath).canonicalPath
            val canonicalFile = pdfFile.canonicalFile
            val canonicalPath = canonicalFile.path
            // The separator suffix stops a sibling directory with a shared prefix from passing.
            // For example, ".../files2/a.pdf" starts with ".../files" but not with ".../files/".
            // Trimming first avoids a doubled separator.
            if (canonicalPath == parentPath ||
                canonicalPath.startsWith(parentPath.trimEnd(File.separatorChar) + File.separator)
            ) {
                canonicalFile
            } else {
                null
            }
        } catch (ignored: IOException) {
            null
        }
    }

    private var thirdPartyPdfFile: File? = null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0
}
