/*
 * Builds the assign details sheet's content inside a ConstraintLayoutScope, then hands the
 * resulting constraint set on. Each run resets the scope and takes eight refs from createRefs. It
 * then emits the title, ticket count, counter icon, event texts, learn-more and status cards and a
 * button row, each placed by scope.constrainAs with a block built from an earlier element's ref. A
 * block or click wrapper is rebuilt only when composerImpl.f on its input returns true or the slot
 * value is m_2.a; otherwise the earlier object is reused. The last step clones the scope's
 * container and either seeds start and end with it or passes it to channel.i.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import am.qf
import am.tf_2
import android.graphics.Color
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import b5.u_2
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import e0.g_2
import f3.k_2
import k4.h_2
import l3.a_2
import l3.c_2
import l3.r_2
import lj0.i_2
import m1.y_2
import m4.n3_2
import m4.s_2
import og0.l_2
import pg0.n_2
import s1.b
import s1.d2_2
import s1.i2_2
import s2.h9_2
import s2.he_2
import s2.ke
import s2.ud_2
import s2.v0_2
import s3.f0_2
import s3.x_2
import u.e_2
import x2.d1_2
import x2.m_2
import x2.q

/**
 * Content of the assign details sheet's ConstraintLayout: header, ticket counter, event info,
 * learn-more and status cards and the cancel/confirm buttons.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
class AssignDetailsSheetConstraintLayout(
    private val contentTracker: d1_2,
    private val compositionSource: n3_2,
    private val scope: ConstraintLayoutScope,
    private val channel: i_2,
    private val start: d1_2,
    private val end: d1_2,
    private val assignDetails: PendingTransferDetails.Assign,
    private val onLearnMore: () -> Unit,
    private val defaultStatusText: String,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) : n_2(2), l_2 {

    /**
     * Casts p0 to x2.n_2 and p1 to Number, so a p1 that is not a Number throws ClassCastException;
     * the result is always Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        invoke(p0 as x2.n_2, (p1 as Number).toInt())
        return Unit
    }

    fun invoke(composer: x2.n_2, changed: Int) {
        // If the low two bits of changed equal 2 and C() returns true, the run stops after T() and
        // nothing is emitted or published. For other bit values, such as 0 or 1, the full body
        // runs.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as q
            if (skippingComposer.C()) {
                skippingComposer.T()
                return
            }
        }
        // Unit is written on every run that reaches this point, before any content is emitted.
        contentTracker.value = Unit
        val source = compositionSource
        // Only Unknown is replaced; any other value is kept.
        if (source.a == CompositionSource.Unknown) {
            source.a = CompositionSource.Content
        }
        // reset() comes before createRefs so that constraints from the previous run do not stay in
        // containerObject, which is cloned at the end.
        scope.reset()
        val composerImpl = composer as q
        composerImpl.Z(1566409241)
        // Refs are taken by position: component1 to component8 become title, count, counter icon,
        // event title, description, learn more, status and buttons. The names chosen here decide
        // which element each block below is tied to.
        val references = scope.createRefs()
        val titleRef = references.component1()
        val ticketCountRef = references.component2()
        val counterIconRef = references.component3()
        val eventTitleRef = references.component4()
        val eventDescriptionRef = references.component5()
        val learnMoreRef = references.component6()
        val statusRef = references.component7()
        val buttonsRef = references.component8()

        // Only the title parses its color with Color.parseColor; the other texts get theirs from
        // e_2.c with a hex string. It uses typography field g and weight u_2.G, while count and
        // event title use field i.
        val title = tf_2.c(composerImpl, R.string.tickets_assign_accept_assigned_tickets)
        val typographyLocal = ke.a
        val titleStyle = (composerImpl.j(typographyLocal) as he_2).g
        val titleWeight = u_2.G
        val titleColor = f0_2.c(Color.parseColor("#121212"))
        composerImpl.Z(-226554102)
        // The title block is a shared INSTANCE that takes no refs, so nothing but the m_2.a check
        // can make it be built.
        var titleConstraints = composerImpl.N()
        val empty = m_2.a
        if (titleConstraints === empty) {
            titleConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$1$1`.INSTANCE
            composerImpl.k0(titleConstraints)
        }
        val titleBlock = titleConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        val modifier = r_2.b
        ud_2.b(title, scope.constrainAs(modifier, titleRef, titleBlock), titleColor, 0L, null, titleWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 196608, 0, 65496)

        // Built from assignDetails.tickets.size and "x"; an empty ticket list gives a size of 0
        // here.
        val ticketCount = g_2.g(assignDetails.tickets.size, "x")
        val ticketCountStyle = (composerImpl.j(typographyLocal) as he_2).i
        val ticketCountColor = e_2.c("#121212", composerImpl, -226539695)
        val ticketCountChanged = composerImpl.f(counterIconRef)
        var ticketCountConstraints = composerImpl.N()
        // This block takes counterIconRef even though the icon is emitted later; that works
        // because every ref already exists after createRefs.
        if (ticketCountChanged || ticketCountConstraints === empty) {
            ticketCountConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$2$1`(counterIconRef)
            composerImpl.k0(ticketCountConstraints)
        }
        val ticketCountBlock = ticketCountConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        ud_2.b(ticketCount, scope.constrainAs(modifier, ticketCountRef, ticketCountBlock), ticketCountColor, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ticketCountStyle, composerImpl, 0, 0, 65528)

        val counterIcon = qf.a(R.drawable.tickets_counter, composerImpl, 0)
        val counterIconScale = h_2.c
        composerImpl.Z(-226521731)
        val counterIconChanged = composerImpl.f(titleRef)
        var counterIconConstraints = composerImpl.N()
        if (counterIconChanged || counterIconConstraints === empty) {
            counterIconConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$3$1`(titleRef)
            composerImpl.k0(counterIconConstraints)
        }
        val counterIconBlock = counterIconConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        y_2.c(counterIcon, null, i2_2.n(scope.constrainAs(modifier, counterIconRef, counterIconBlock), 20f), null,
                counterIconScale, 0.0f, null, composerImpl, 24632, 104)

        val eventTitle = assignDetails.eventTitle
        val eventTitleStyle = (composerImpl.j(typographyLocal) as he_2).i
        val eventTitleColor = e_2.c("#121212", composerImpl, -226505733)
        // The counter icon and event title both take titleRef. Then description takes
        // eventTitleRef, learn more takes eventDescriptionRef, status takes learnMoreRef and
        // buttons take statusRef. Renaming or reordering one ref therefore changes every block
        // after it in this chain.
        val eventTitleChanged = composerImpl.f(titleRef)
        var eventTitleConstraints = composerImpl.N()
        if (eventTitleChanged || eventTitleConstraints === empty) {
            eventTitleConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$4$1`(titleRef)
            composerImpl.k0(eventTitleConstraints)
        }
        val eventTitleBlock = eventTitleConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        ud_2.b(eventTitle, scope.constrainAs(modifier, eventTitleRef, eventTitleBlock), eventTitleColor, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, eventTitleStyle, composerImpl, 0, 0, 65528)

        val eventDescription = assignDetails.eventDescription
        val eventDescriptionStyle = (composerImpl.j(typographyLocal) as he_2).k
        val eventDescriptionColor = e_2.c("#302f30", composerImpl, -226491023)
        val eventDescriptionChanged = composerImpl.f(eventTitleRef)
        var eventDescriptionConstraints = composerImpl.N()
        if (eventDescriptionChanged || eventDescriptionConstraints === empty) {
            eventDescriptionConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$5$1`(eventTitleRef)
            composerImpl.k0(eventDescriptionConstraints)
        }
        val eventDescriptionBlock = eventDescriptionConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        ud_2.b(eventDescription, scope.constrainAs(modifier, eventDescriptionRef, eventDescriptionBlock),
                eventDescriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                eventDescriptionStyle, composerImpl, 0, 0, 65528)

        // The width modifier is built before constrainAs, so the constraint block is applied on
        // top of it rather than on the bare modifier.
        val learnMoreWidth = i2_2.t(i2_2.e(modifier, 1.0f))
        composerImpl.Z(-226479457)
        val learnMoreChanged = composerImpl.f(eventDescriptionRef)
        var learnMoreConstraints = composerImpl.N()
        if (learnMoreChanged || learnMoreConstraints === empty) {
            learnMoreConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$6$1`(eventDescriptionRef)
            composerImpl.k0(learnMoreConstraints)
        }
        val learnMoreBlock = learnMoreConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        val learnMoreModifier = scope.constrainAs(learnMoreWidth, learnMoreRef, learnMoreBlock)
        val borderWidth = 1f
        val learnMoreBorder = y_2.a(borderWidth, f0_2.c(Color.parseColor("#646464")))
        val spacing = 8f
        val learnMoreShape = a2.h_2.a(spacing)
        val cardColor = x_2.e
        // onLearnMore reaches the card only through the content lambda built by k_2.c. The card
        // has a 1f "#646464" border and the shape a2.h_2.a(8f).
        h9_2.d(learnMoreModifier, learnMoreShape, h9_2.q(cardColor, 0L, 0L, 0L, composerImpl, 6, 14), null,
                learnMoreBorder,
                k_2.c(-306020484, `AssignDetailsSheetKt$AssignDetailsSheet$1$2$7`(onLearnMore), composerImpl),
                composerImpl, 196608, 8)

        // spacing (8f) is also the width of the gap between the two buttons, so changing it
        // changes both.
        val statusWidth = b.E(i2_2.e(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
        composerImpl.Z(-226382163)
        val statusChanged = composerImpl.f(learnMoreRef)
        var statusConstraints = composerImpl.N()
        if (statusChanged || statusConstraints === empty) {
            statusConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$8$1`(learnMoreRef)
            composerImpl.k0(statusConstraints)
        }
        val statusBlock = statusConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        val statusModifier = scope.constrainAs(statusWidth, statusRef, statusBlock)
        val statusBorder = y_2.a(borderWidth, f0_2.c(Color.parseColor("#d6d6d6")))
        // The status card shares cardColor and the 1f border width with learn more, but it uses
        // "#d6d6d6" and the shape a2.h_2.a(3). Its content gets assignDetails and
        // defaultStatusText.
        h9_2.d(statusModifier, a2.h_2.a(3), h9_2.q(cardColor, 0L, 0L, 0L, composerImpl, 6, 14), null, statusBorder,
                k_2.c(-1940238811,
                `AssignDetailsSheetKt$AssignDetailsSheet$1$2$9`(assignDetails, defaultStatusText),
                composerImpl), composerImpl, 196608, 8)

        val buttonsWidth = i2_2.e(modifier, 1.0f)
        composerImpl.Z(-226336578)
        val buttonsChanged = composerImpl.f(statusRef)
        var buttonsConstraints = composerImpl.N()
        if (buttonsChanged || buttonsConstraints === empty) {
            buttonsConstraints = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$10$1`(statusRef)
            composerImpl.k0(buttonsConstraints)
        }
        val buttonsBlock = buttonsConstraints as Function1<ConstrainScope, Unit>
        composerImpl.p(false)
        val buttonsModifier = scope.constrainAs(buttonsWidth, buttonsRef, buttonsBlock)

        // Row node for the cancel and confirm buttons
        val rowMeasurePolicy = d2_2.a(s1.l_2.g, c_2.A, composerImpl, 6)
        val compoundKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val rowModifier = a_2.c(buttonsModifier, composerImpl)
        val nodeConstructor = s_2.b
        composerImpl.d0()
        // composerImpl.S picks between k(nodeConstructor) and n0(). The five x2.s_2 calls below
        // run on both paths and set the measure policy, local map, key hash and row modifier.
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.n0()
        }
        x2.s_2.B(rowMeasurePolicy, s_2.g, composerImpl)
        x2.s_2.B(localMap, s_2.f, composerImpl)
        x2.s_2.u(composerImpl, compoundKeyHash, s_2.j)
        x2.s_2.y(s_2.k, composerImpl)
        x2.s_2.B(rowModifier, s_2.d, composerImpl)

        val theme = AssignTheme.INSTANCE
        // Both buttons take AssignTheme's colors field c: cancel uses it for its 1f border and
        // confirm passes it to v0_2.b. Both use the corner a2.h_2.a(4f).
        val cancelBorder = y_2.a(borderWidth, theme.getColors(composerImpl, 6).c)
        val buttonCorner = 4f
        val cancelShape = a2.h_2.a(buttonCorner)
        if (!(1.0f > 0.0)) {
            t1.a_2.a("invalid weight; must be greater than zero")
        }
        val cancelWeight = s1.n1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        composerImpl.Z(-1439598574)
        val cancelChanged = composerImpl.f(onCancel)
        var cancelClick = composerImpl.N()
        // A new onCancel instance from the caller gets a new wrapper, while an unchanged one keeps
        // the stored wrapper. The confirm wrapper below follows the same rule for onConfirm.
        if (cancelChanged || cancelClick === empty) {
            cancelClick = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$11$1$1`(onCancel)
            composerImpl.k0(cancelClick)
        }
        val cancelAction = cancelClick as Function0<Unit>
        composerImpl.p(false)
        val singletons = `ComposableSingletons$AssignDetailsSheetKt`.INSTANCE
        h9_2.k(cancelAction, cancelWeight, false, cancelShape, null, null, cancelBorder, null, null,
                singletons.`getLambda_1$tickets_release`(), composerImpl, 805306368, 436)
        b.h(i2_2.r(modifier, spacing), composerImpl)
        composerImpl.Z(-1439578721)
        val confirmChanged = composerImpl.f(onConfirm)
        var confirmClick = composerImpl.N()
        if (confirmChanged || confirmClick === empty) {
            confirmClick = `AssignDetailsSheetKt$AssignDetailsSheet$1$2$11$2$1`(onConfirm)
            composerImpl.k0(confirmClick)
        }
        val confirmAction = confirmClick as Function0<Unit>
        composerImpl.p(false)
        if (!(1.0f > 0.0)) {
            t1.a_2.a("invalid weight; must be greater than zero")
        }
        val confirmWeight = s1.n1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        val confirmShape = a2.h_2.a(buttonCorner)
        val contentPadding = v0_2.a
        h9_2.b(confirmAction, confirmWeight, false, confirmShape,
                v0_2.b(theme.getColors(composerImpl, 6).c, 0L, composerImpl, 14), null, null, null, null,
                singletons.`getLambda_2$tickets_release`(), composerImpl, 805306368, 484)
        composerImpl.p(true)
        composerImpl.p(false)

        // Publishes the new constraint set once the content has been laid out
        val helpersChanged = composerImpl.h(scope) or composerImpl.h(channel)
        // The update lambda is rebuilt when h returns true for either scope or channel. start and
        // end are copied into locals for it to capture.
        val layoutScope = scope
        val startState = start
        val endState = end
        val layoutChannel = channel
        var onHelpersChanged = composerImpl.N()
        if (helpersChanged || onHelpersChanged === empty) {
            // The container is cloned so the handed-on set has its own copy, apart from the live
            // container that the next run's reset() clears.
            val update: () -> Unit = {
                val constraintSet = RawConstraintSet(layoutScope.containerObject.clone())
                if (startState.value != null && endState.value != null) {
                    // When both start and end hold a value, the set goes to channel.i. If either
                    // is null, start gets the set and end gets the same object. For example, the
                    // first run with both null seeds them, and later runs take the channel path.
                    layoutChannel.i(constraintSet)
                } else {
                    startState.value = constraintSet
                    endState.value = startState.value
                }
            }
            onHelpersChanged = update
            composerImpl.k0(onHelpersChanged)
        }
        x2.s_2.j(onHelpersChanged as Function0<Unit>, composerImpl)
    }
}
