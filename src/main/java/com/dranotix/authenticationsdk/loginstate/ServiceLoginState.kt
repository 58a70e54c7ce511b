package com.dranotix.authenticationsdk.loginstate

/**
 * The enum ServiceLoginState contains possible SDK login states.
 * May be used to control UI flow on the SDK initialization and configuration process.
 */
enum class ServiceLoginState {
    /**
     * Service configuration started
     */
    SERVICE_CONFIGURATION_STARTED,

    /**
     * Service configured
     */
    SERVICE_CONFIGURED,

    /**
     * Service configured and ready to use
     */
    SERVICE_CONFIGURATION_COMPLETED,

    /**
     * Login (auth flow) started
     */
    LOGIN_STARTED,

    /**
     * Login (auth flow) exchanging
     */
    LOGIN_EXCHANGING,

    /**
     * Login (auth flow) presented in a browser
     */
    LOGIN_PRESENTED,

    /**
     * User has logged in but an account has not yet been linked.
     */
    LOGGED_IN,

    /**
     * Login aborted by user
     */
    LOGIN_ABORTED,

    /**
     * Login (auth flow) failed
     */
    LOGIN_FAILED,

    /**
     * User is being prompted to link an account
     */
    LOGIN_LINK_ACCOUNT_PRESENTED,

    /**
     * User has logged in and an account has been linked.
     */
    LOGIN_COMPLETED,

    /**
     * Token refreshed and valid again
     */
    TOKEN_REFRESHED,

    /**
     * Logout started
     */
    LOGOUT_STARTED,

    /**
     * User logged out
     */
    LOGGED_OUT,

    /**
     * Logout completed with cleanup
     */
    LOGOUT_COMPLETED
}
