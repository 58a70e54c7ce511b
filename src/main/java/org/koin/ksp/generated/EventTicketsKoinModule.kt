/* Koin definitions of the event tickets part (owned by tk-event; tk-core only created the file). */
package org.koin.ksp.generated

import org.koin.dsl.module

internal val eventTicketsModule = module {
}
