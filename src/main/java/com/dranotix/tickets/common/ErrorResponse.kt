/*
 * Gson model of an error body: a top-level status_code and description plus a list of per-field
 * errors, with a parser that turns a raw response string into it.
 */
package com.dranotix.tickets.common

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log

data class ErrorResponse(

        @SerializedName("status_code") val statusCode: Double? = null,
        @SerializedName("description") val description: String? = null,
        val errors: List<Error> = emptyList()
) {
    data class Error(
            @SerializedName("fields") val fields: List<String>?,
            @SerializedName("error_code") var errorCode: Double?,
            @SerializedName("description") var description: String?
    )

    companion object {
        fun errorFromJson(response: String?): ErrorResponse? {
            try {
                // Malformed JSON, including syntax errors, is logged and mapped to null. Gson also
                // returns null for null or empty input.
                return Gson().fromJson(response, ErrorResponse::class.java)
            } catch (e: JsonParseException) {
                Log.e( "ErrorResponse","fromJson: ${e.message}")
                return null
            }
        }
    }
}
