/*
 * Builds one pending ticket row inside a ConstraintLayoutScope: a ticket icon, titleText and
 * statusText. Each is placed by scope.constrainAs with a block built from the other rows' refs.
 * Afterwards the scope's container is cloned and handed on, using the same start, end and channel
 * steps as the details sheet.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import am.qf
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.dranotix.tickets.R
import k4.h_2
import l3.r_2
import lj0.i_2
import m1.y_2
import m4.n3_2
import og0.l_2
import pg0.n_2
import s1.i2_2
import s2.he_2
import s2.ke
import s2.ud_2
import u.e_2
import x2.d1_2
import x2.m_2
import x2.q
import x2.s_2

/** Content of a pending ticket row's ConstraintLayout: ticket icon, title and status text. */
@Suppress("UNCHECKED_CAST")
class PendingTicketItemConstraintLayout(
    private val contentTracker: d1_2,
    private val compositionSource: n3_2,
    private val scope: ConstraintLayoutScope,
    private val channel: i_2,
    private val start: d1_2,
    private val end: d1_2,
    private val titleText: String,
    private val statusText: String,
) : n_2(2), l_2 {

    /**
     * A p1 that is not a Number throws ClassCastException; otherwise the call always returns Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        invoke(p0 as x2.n_2, (p1 as Number).toInt())
        return Unit
    }

    fun invoke(composer: x2.n_2, changed: Int) {
        // When the low two bits are 2 and C() returns true, the run ends after T() without
        // emitting or publishing.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as q
            if (skippingComposer.C()) {
                skippingComposer.T()
                return
            }
        }
        contentTracker.value = Unit
        val source = compositionSource
        if (source.a == CompositionSource.Unknown) {
            source.a = CompositionSource.Content
        }
        // Must precede createRefs so the container starts each run without last run's constraints.
        scope.reset()
        val composerImpl = composer as q
        composerImpl.Z(1969607066)
        // Three refs by position: icon, title, status.
        val references = scope.createRefs()
        val iconRef = references.component1()
        val titleRef = references.component2()
        val statusRef = references.component3()

        val ticketIcon = qf.a(R.drawable.ticket, composerImpl, 0)
        val iconScale = h_2.e
        composerImpl.Z(1449016969)
        // The icon block depends on both titleRef and statusRef, so a true result from f on either
        // one rebuilds it.
        val iconChanged = composerImpl.f(titleRef) or composerImpl.f(statusRef)
        var iconConstraints = composerImpl.N()
        val empty = m_2.a
        if (iconChanged || iconConstraints === empty) {
            iconConstraints = `AssignDetailsSheetKt$PendingTicketItem$1$1$1`(titleRef, statusRef)
            composerImpl.k0(iconConstraints)
        }
        val iconBlock = iconConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        val modifier = r_2.b
        // The icon gets an empty string as its second argument and is sized by i2_2.n with 20f.
        y_2.c(ticketIcon, "", i2_2.n(scope.constrainAs(modifier, iconRef, iconBlock), 20f), null, iconScale, 0.0f,
                null, composerImpl, 24632, 104)

        val typographyLocal = ke.a
        val titleStyle = (composerImpl.j(typographyLocal) as he_2).i
        val titleColor = e_2.c("#121212", composerImpl, 1449031059)
        // The title block also takes two refs: the icon's and the status's.
        val titleChanged = composerImpl.f(iconRef) or composerImpl.f(statusRef)
        var titleConstraints = composerImpl.N()
        if (titleChanged || titleConstraints === empty) {
            titleConstraints = `AssignDetailsSheetKt$PendingTicketItem$1$2$1`(iconRef, statusRef)
            composerImpl.k0(titleConstraints)
        }
        val titleBlock = titleConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        val titleModifier = scope.constrainAs(modifier, titleRef, titleBlock)
        ud_2.b(titleText, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composerImpl, 0, 0, 65528)

        // Status text uses typography field l and "#646464". Its block takes only titleRef.
        val statusStyle = (composerImpl.j(typographyLocal) as he_2).l
        val statusColor = e_2.c("#646464", composerImpl, 1449044424)
        val statusChanged = composerImpl.f(titleRef)
        var statusConstraints = composerImpl.N()
        if (statusChanged || statusConstraints === empty) {
            statusConstraints = `AssignDetailsSheetKt$PendingTicketItem$1$3$1`(titleRef)
            composerImpl.k0(statusConstraints)
        }
        val statusBlock = statusConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        val statusModifier = scope.constrainAs(modifier, statusRef, statusBlock)
        ud_2.b(statusText, statusModifier, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, statusStyle, composerImpl, 0, 0, 65528)
        composerImpl.p(false)

        // Publishes the new constraint set once the content has been laid out
        val helpersChanged = composerImpl.h(scope) or composerImpl.h(channel)
        val layoutScope = scope
        val startState = start
        val endState = end
        val layoutChannel = channel
        var onHelpersChanged = composerImpl.N()
        if (helpersChanged || onHelpersChanged === empty) {
            // The update lambda clones the container. It sends the set to channel.i once start and
            // end both hold values; until then it stores the same set in both.
            val update: () -> Unit = {
                val constraintSet = RawConstraintSet(layoutScope.containerObject.clone())
                if (startState.value != null && endState.value != null) {
                    layoutChannel.i(constraintSet)
                } else {
                    startState.value = constraintSet
                    endState.value = startState.value
                }
            }
            onHelpersChanged = update
            composerImpl.k0(onHelpersChanged)
        }
        s_2.j(onHelpersChanged as Function0<Unit>, composerImpl)
    }
}
