/*
 * Maps two-letter ISO 639-1 language codes to a fixed set of language entries.
 */
package com.dranotix.authenticationsdk.internal.terms

/**
 * Enum class to enumerate the known language support.
 */
internal enum class LanguageType {
    ENGLISH,
    FRENCH,
    ITALIAN,
    GERMAN,
    SPANISH,
    SWEDISH,
    CATALAN,
    POLISH,
    NORWEGIAN,
    FINNISH,
    DUTCH,
    CZECH,
    DANISH;

    companion object {
        /**
         * Case is ignored, so "EN" and "en" both give ENGLISH. The whole string must equal a code,
         * so a tagged value such as "en-US" returns null, as does any unlisted code.
         */
        fun fromLanguageCode(code: String): LanguageType? {
            return when {
                code.equals("en", ignoreCase = true) -> ENGLISH
                code.equals("fr", ignoreCase = true) -> FRENCH
                code.equals("it", ignoreCase = true) -> ITALIAN
                code.equals("de", ignoreCase = true) -> GERMAN
                code.equals("es", ignoreCase = true) -> SPANISH
                code.equals("sv", ignoreCase = true) -> SWEDISH
                code.equals("ca", ignoreCase = true) -> CATALAN
                code.equals("pl", ignoreCase = true) -> POLISH
                code.equals("no", ignoreCase = true) -> NORWEGIAN
                code.equals("fi", ignoreCase = true) -> FINNISH
                code.equals("nl", ignoreCase = true) -> DUTCH
                code.equals("cs", ignoreCase = true) -> CZECH
                code.equals("da", ignoreCase = true) -> DANISH
                else -> null
            }
        }
    }
}
