/*
 * Holds two l_2 values, each built once by e_2 from a distinct integer key, a
 * MoreInfoBottomSheetLambda object and false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import f3.e_2
import og0.l_2

object `ComposableSingletons$MoreInfoBottomSheetKt`{


    internal val lambda_1: l_2 = e_2(
            38033222,
            MoreInfoBottomSheetLambda1,
            false)


    internal val lambda_2: l_2 = e_2(
            1303389983,
            MoreInfoBottomSheetLambda2,
            false)
}
