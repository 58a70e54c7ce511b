/*
 * Holds two l_2 values built once by e_2, pairing a distinct integer key with
 * InstallmentsPaymentBottomSheetLambda1 or Lambda2 and false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import f3.e_2
import og0.l_2

object `ComposableSingletons$InstallmentsPaymentBottomSheetKt`{


    internal val lambda_1: l_2 = e_2(
            -1067516720,
            InstallmentsPaymentBottomSheetLambda1,
            false)


    internal val lambda_2: l_2 = e_2(
            1308412503,
            InstallmentsPaymentBottomSheetLambda2,
            false)
}
