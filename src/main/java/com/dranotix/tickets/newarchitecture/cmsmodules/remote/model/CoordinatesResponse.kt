/*
 * Holds a latitude and longitude pair as doubles.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class CoordinatesResponse(val latitude: Double, val longitude: Double)
