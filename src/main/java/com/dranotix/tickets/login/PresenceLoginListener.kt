/*
 * Defines the callbacks a caller receives about token refresh and login outcomes, each tagged with
 * the backend concerned. A Method enum names the login-flow events. In
 * TokenManager.refreshAccessToken, exactly one of the two refresh callbacks fires per call,
 * depending on whether a stored token exists.
 */
package com.dranotix.tickets.login

/**
 * backendName is nullable in every callback except onLoginFailed, so implementations must handle a
 * null backend for refresh and success events.
 */
interface PresenceLoginListener {
    /**
     * Called when token refreshed.
     *
     * @param accessToken AccessToken
     */
    fun onTokenRefreshed(backendName: TMLoginApi.BackendName?, accessToken: String?)

    /**
     * Called when refreshing token was failed.
     */
    fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName?)

    /**
     * Called when login successful.
     *
     * @param accessToken AccessToken
     */
    fun onLoginSuccessful(backendName: TMLoginApi.BackendName?, accessToken: String?)

    /**
     * Called when login failed.
     */
    fun onLoginFailed(backendName: TMLoginApi.BackendName, errorMessage: String?)

    /**
     * These are plain event names that carry no data, so details such as the backend or the token
     * must travel separately.
     */
    enum class Method {
        /**
         * Indicates that login succeeded.
         */
        LOGIN_SUCCESSFUL,

        /**
         * Indicates that login failed.
         */
        LOGIN_FAILED,
        /**
         * Indicates that login got canceled.
         */
        LOGIN_CANCELLED,

        /**
         * Indicates that login method got used.
         */
        LOGIN_METHOD_USED,

        /**
         * Indicates that forgot password link is clicked.
         */
        FORGOT_PASSWORD_CLICKED,

        /**
         * Indicates that cache removal successful.
         */
        CACHE_CLEARED,

        /**
         * Indicates that member info updated successfully.
         */
        MEMBER_UPDATED,

        /**
         * Indicates that logout successfully.
         */
        LOGOUT_SUCCESSFUL,

        /**
         * Indicates that logout from all backends successfully.
         */
        LOGOUT_ALL_SUCCESSFUL,

        /**
         * Indicates that token got refreshed.
         */
        TOKEN_REFRESHED,

        /**
         * Indicates that failed to refresh token.
         */
        REFRESH_TOKEN_FAILED,

        /**
         * Indicates that login window got displayed.
         */
        LOGIN_WINDOW_DID_DISPLAY,

        /**
         * Indicates that failed to logout.
         */
        LOGOUT_FAILED,
    }
}
