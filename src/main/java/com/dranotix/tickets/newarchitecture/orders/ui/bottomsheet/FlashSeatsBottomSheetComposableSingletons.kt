/*
 * Holds four l_2 values, lambda_1 to lambda_4. Each is built once by e_2 from its own integer key,
 * the FlashSeatsBottomSheetLambda object with the same number, and false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import f3.e_2
import og0.l_2

object `ComposableSingletons$FlashSeatsBottomSheetKt`{


    /**
     * Kotlin sets these vals on first access of the object, and every reader then shares them.
     */
    internal val lambda_1: l_2 = e_2(
            -597179034,
            FlashSeatsBottomSheetLambda1,
            false)


    internal val lambda_2: l_2 = e_2(
            -916757921,
            FlashSeatsBottomSheetLambda2,
            false)


    internal val lambda_3: l_2 = e_2(
            -294443628,
            FlashSeatsBottomSheetLambda3,
            false)


    internal val lambda_4: l_2 = e_2(
            -1686531653,
            FlashSeatsBottomSheetLambda4,
            false)
}
