/*
 * Holds four shared text contents, each passed once to e_2 with its own fixed integer and false,
 * so callers reuse one instance instead of building a new one on every pass. lambda1 and lambda3
 * take a row scope and serve as button content for the clear-error and link-accounts buttons.
 * lambda2 and lambda4 take only the composer and the changed flags. Each body first runs a skip
 * test on the changed bits, then hands a localized string resource to ud_2.b.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import am.af
import am.lb_2

import com.dranotix.authenticationsdk.R

import f3.e_2

import s1.h2_2

import s2.ud_2

import x2.n_2
import x2.q

internal object ComposableSingletons {
    /**
     * Built once when the object is first used; its integer differs from the other three, and
     * every composition gets this same value.
     */
    internal val lambda1: Function3<h2_2, n_2, Int, Unit> = e_2(
        1895828805,
        Lambda1,
        false
    )

    // "OK" label of the error dialog button
    private object Lambda1 : Function3<h2_2, n_2, Int, Unit> {
        override fun invoke(rowScope: h2_2, composer: n_2, changed: Int) {
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((changed and 0x11) == 0x10) {
                // Reached only when changed has bit 4 set and bit 0 clear. For example, 0x10 or
                // 0x30 pass the 0x11 mask, while 0x11 and 0x00 go straight to drawing.
                val composerImpl = composer as q
                if (composerImpl.C()) {
                    composerImpl.T()
                    return
                }
            }
            // Apart from the string from af.f, every argument is null, zero or false, and the
            // final mask is 0x1FFFE.
            ud_2.b(
                af.f(composer, R.string.ok), null,
                0L, 0L, null, null,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE
            )
        }

    }

    internal val lambda2: Function2<n_2, Int, Unit> = e_2(
        2091223134,
        Lambda2,
        false
    )

    // Generic error message text
    private object Lambda2 : Function2<n_2, Int, Unit> {
        override fun invoke(composer: n_2, changed: Int) {
            // With mask 3, only a changed value of 2 (or one ending in binary 10, such as 6)
            // reaches the skip check; 0, 1 and 3 draw directly.
            if ((changed and 3) == 2) {
                val composerImpl = composer as q
                if (composerImpl.C()) {
                    composerImpl.T()
                    return
                }
            }
            // Same call shape as Lambda1; only the string resource differs.
            ud_2.b(
                af.f(composer, R.string.generic_error_message), null,
                0L, 0L, null, null,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE
            )
        }

    }

    /**
     * A separate instance from lambda1 even though the text is the same, so changing one button's
     * label leaves the other untouched.
     */
    internal val lambda3: Function3<h2_2, n_2, Int, Unit> =
        e_2(
            877798359,
            Lambda3,
            false
        )

    // "OK" label of the link accounts dialog button
    private object Lambda3 : Function3<h2_2, n_2, Int, Unit> {
        override fun invoke(rowScope: h2_2, composer: n_2, changed: Int) {
            if ((changed and 0x11) == 0x10) {
                val composerImpl = composer as q
                if (composerImpl.C()) {
                    composerImpl.T()
                    return
                }
            }
            ud_2.b(
                af.f(composer, R.string.ok), null,
                0L, 0L, null, null,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE
            )
        }

    }

    internal val lambda4: Function2<n_2, Int, Unit> =
        e_2(
            -1269032848,
            Lambda4,
            false
        )

    // "Link accounts" title with a 16sp font size
    private object Lambda4 : Function2<n_2, Int, Unit> {
        override fun invoke(composer: n_2, changed: Int) {
            if ((changed and 3) == 2) {
                val composerImpl = composer as q
                if (composerImpl.C()) {
                    composerImpl.T()
                    return
                }
            }
            // Unlike the other three, this passes lb_2.g(16) in the fourth slot and 0x0C00 in
            // place of 0. Its mask is 0x1FFF6 rather than 0x1FFFE, which clears bit 3 (0x8).
            ud_2.b(
                af.f(composer, R.string.link_accounts), null,
                0L, lb_2.g(16), null, null,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0x0C00, 0, 0x1FFF6
            )
        }
    }
}
