/*
 * Four backend choices; their declaration order fixes each value's ordinal.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class OAuthCookieSettingsBackend {
    HOST,
    ARCHTICS,
    SPORTXR,
    MICROFLEX
}
