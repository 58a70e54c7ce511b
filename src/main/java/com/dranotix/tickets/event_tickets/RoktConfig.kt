/*
 * Holds the event, venue, artist and buyer details for one order, and renders them as one
 * loadRoktSDK JavaScript call. Each text property is escaped and placed inside a single-quoted
 * literal. The ticket count and resale flag are written unquoted, as a number and a boolean.
 */
package com.dranotix.tickets.event_tickets

data class RoktConfig(
    val eventId: String,
    val eventName: String,
    val eventDate: String,
    val numberOfTickets: Int,
    val isResale: Boolean,
    val venueId: String,
    val venueName: String,
    val eventCity: String,
    val eventZipCode: String,
    val country: String,
    val primaryArtistId: String,
    val primaryArtistName: String,
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val userZipCode: String,
    val accountId: String,
    val locale: String,
    val platform: String
) {
    /**
     * The locale value fills both the locale and language keys, and deviceplatform is always the
     * literal Android.
     */
    fun buildRoktJS(): String {
        // trimIndent strips the shared indentation, so the script starts at column zero. An
        // eventName of O'Neil is emitted as 'O\'Neil'.
        return """
        loadRoktSDK(
            '${accountId.jsEscaped()}',
            {
                country: '${country.jsEscaped()}',
                eventid: '${eventId.jsEscaped()}',
                locale: '${locale.jsEscaped()}',
                email: '${email.jsEscaped()}',
                firstname: '${firstName.jsEscaped()}',
                lastname: '${lastName.jsEscaped()}',
                zipcode: '${userZipCode.jsEscaped()}',
                clientcustomerid: '${userId.jsEscaped()}',
                language: '${locale.jsEscaped()}',
                venueid: '${venueId.jsEscaped()}',
                notickets: $numberOfTickets,
                resale: $isResale,
                eventcity: '${eventCity.jsEscaped()}',
                eventdate: '${eventDate.jsEscaped()}',
                eventname: '${eventName.jsEscaped()}',
                eventzipcode: '${eventZipCode.jsEscaped()}',
                eventvenue: '${venueName.jsEscaped()}',
                deviceplatform: 'Android',
                primaryartistid: '${primaryArtistId.jsEscaped()}',
                primaryartistname: '${primaryArtistName.jsEscaped()}'
            },
            'order_details.psdk',
            'https://apps.rokt.com/wsdk/integrations/launcher.js',
            false
        );
        """.trimIndent()
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun String.jsEscaped(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
}
