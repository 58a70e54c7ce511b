/*
 * Keeps one composable lambda per OrdersScreenLambda object, so callers reuse a single instance of
 * each. The numbering does not line up: lambda_2 calls OrdersScreenLambda4, lambda_9 calls
 * OrdersScreenLambda11, and lambda_10 and lambda_11 call OrdersScreenLambda2 and
 * OrdersScreenLambda3. Two entries are RowScope extension lambdas that pass their receiver to the
 * wrapped object.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object OrdersScreenSingletons {
    internal val lambda_1: @Composable () -> Unit = { OrdersScreenLambda1() }
    internal val lambda_2: @Composable () -> Unit = { OrdersScreenLambda4() }
    /**
     * Inside this RowScope extension lambda, this is the row scope, and it is forwarded as
     * OrdersScreenLambda5's buttonScope.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = { OrdersScreenLambda5(this) }
    internal val lambda_4: @Composable () -> Unit = { OrdersScreenLambda6() }
    internal val lambda_5: @Composable () -> Unit = { OrdersScreenLambda7() }
    internal val lambda_6: @Composable RowScope.() -> Unit = { OrdersScreenLambda8(this) }
    internal val lambda_7: @Composable () -> Unit = { OrdersScreenLambda9() }
    internal val lambda_8: @Composable () -> Unit = { OrdersScreenLambda10() }
    internal val lambda_9: @Composable () -> Unit = { OrdersScreenLambda11() }
    internal val lambda_10: @Composable () -> Unit = { OrdersScreenLambda2() }
    internal val lambda_11: @Composable () -> Unit = { OrdersScreenLambda3() }
}
