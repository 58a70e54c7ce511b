/*
 * Declares a class with no members or constructor parameters.
 */
package com.dranotix.presence.signing.di

class SigningModule
