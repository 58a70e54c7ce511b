/*
 * Holds two l_2 values built once by e_2: lambda_1 from
 * MobileTransferBottomSheetInProgressLambda1, and lambda_2 from Lambda2, which draws the
 * notification sheet.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import f3.e_2
import og0.l_2

object `ComposableSingletons$MobileTransferBottomSheetInProgressKt`{


    internal val lambda_1: l_2 = e_2(
            -652298682,
            MobileTransferBottomSheetInProgressLambda1,
            false)


    internal val lambda_2: l_2 = e_2(
            -780978049,
            MobileTransferBottomSheetInProgressLambda2,
            false)
}
