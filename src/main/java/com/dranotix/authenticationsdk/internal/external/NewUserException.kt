package com.dranotix.authenticationsdk.internal.external

/** The external token belongs to no account yet: the user signs up through the login screen. */
object NewUserException : Exception("The user is not found")
