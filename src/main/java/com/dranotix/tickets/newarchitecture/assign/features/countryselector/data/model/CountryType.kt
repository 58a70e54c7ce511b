package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model

/**
 * Every constant needs a branch in the repository's exhaustive country-code when.
 */
enum class CountryType {
    US, // United States
    CA, // Canada
    MX, // Mexico
    UK, // United Kingdom
    IE, // Ireland
    AU, // Australia
    NZ, // New Zealand
    AE, // United Arab Emirates
    OTHER // Other countries
}
