/*
 * Fixed error kinds for config key requests, each with a readable message; EMPTY_MESSAGE has none.
 */
package com.dranotix.tickets.login

enum class ServerError(val message: String) {
    EMPTY_MESSAGE(""),
    ERROR_OFFLINE("Device offline"),
    EMPTY_RESPONSE("Empty server response for config keys"),
    MISSING_DATA("Some config keys are missing in server response."),
    SERVER_ERROR("Server failure to config keys request.");
}
