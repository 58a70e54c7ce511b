package com.dranotix.tickets.newarchitecture.util.text

import java.util.Locale

/** Returns title case characters of the [String]. */
fun String.toTitleCase(locale: Locale = Locale.getDefault()): String = split(" ")
    .joinToString(separator = " ") { word ->
        val wordLowerCase = word.lowercase(locale)
        // Splitting on single spaces gives empty words for repeated spaces; they pass through, so
        // spacing is kept.
        if (wordLowerCase.isNotEmpty()) {
            val firstChar = wordLowerCase[0]
            val firstCharTitleCase = if (firstChar.isLowerCase()) {
                val fcAsString = firstChar.toString()
                val fcTitleCase = firstChar.titlecase(locale)
                // A multi-character result keeps its first character and lowers the rest in the
                // root locale.
                if (fcTitleCase.length > 1) {
                    // U+0149 keeps its full multi-character upper-case form.
                    if (firstChar != 'ŉ') {
                        fcTitleCase[0] + fcTitleCase.substring(1).lowercase(Locale.ROOT)
                    } else {
                        fcTitleCase
                    }
                } else if (fcTitleCase == fcAsString.uppercase(Locale.ROOT)) {
                    // Locale upper case matches the root upper case: use the title-case character.
                    Character.toTitleCase(firstChar).toString()
                } else {
                    fcTitleCase
                }
            } else {
                // Characters that are not lower case are left as they are.
                firstChar.toString()
            }
            StringBuilder().apply {
                append(firstCharTitleCase)
                // The rest of the word stays lower-cased in the given locale.
                append(wordLowerCase.substring(1))
            }
        } else {
            wordLowerCase
        }.toString()
    }

/**
 * True only when this is non-empty and differs case-sensitively from string; null or empty never
 * counts.
 */
internal fun String?.compareNotNullAndEquals(string: String?) = !isNullOrEmpty() && !equals(
    string,
    ignoreCase = false
)

/**
 * Removes every "null" in any case, even inside words, e.g. "nullable" becomes "able"; a blank
 * result becomes null.
 */
fun String?.cleanText(): String? =
    this?.replace("null", "", ignoreCase = true)?.trim()?.let {
        if (it.isBlank()) null else it
    }

inline fun <R : CharSequence> R?.ifNullOrEmpty(defaultValue: () -> R): R =
    if (isNullOrEmpty()) defaultValue() else this
