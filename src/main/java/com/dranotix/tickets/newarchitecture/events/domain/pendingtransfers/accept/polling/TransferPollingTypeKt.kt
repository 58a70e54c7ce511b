/*
 * Holds the shared URL prefix for the polling paths, made by joining two global constants in
 * order.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling

import com.dranotix.tickets.TmxGlobalConstants

internal val path = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}"
