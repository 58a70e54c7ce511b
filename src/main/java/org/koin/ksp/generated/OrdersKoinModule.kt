/* Koin definitions of the orders and ticket details parts (owned by tk-orders; tk-core only created the file). */
package org.koin.ksp.generated

import org.koin.dsl.module

internal val ordersModule = module {
}
