/*
 * Keeps a view clear of the window insets chosen by mask 519. An insets listener puts their left,
 * right and bottom sizes on the view and their top size on an optional topBar, as margins in
 * handleEdgeToEdge and as padding in handleEdgeToEdgePadding. A view that is not yet attached gets
 * a one-shot attach listener, which installs the insets listener on first attach. Either way,
 * requestApplyInsets follows the install so the listener runs without waiting for an inset change.
 * The listener returns CONSUMED, so these insets are not passed on as unconsumed.
 */
package com.dranotix.tickets.newarchitecture.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The view and topBar both need MarginLayoutParams, or the cast throws ClassCastException when
 * insets arrive. Margins are replaced, not added: a layout bottomMargin of 16 with a bottom inset
 * of 48 ends up as 48.
 */
fun View.handleEdgeToEdge(topBar: View? = null) {
    // Inset Margin
    if (isAttachedToWindow) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener insets

            // Inset type mask 519
            val systemBars = insets.getInsets(519)

            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = systemBars.left
            params.bottomMargin = systemBars.bottom
            params.rightMargin = systemBars.right
            // Assigning layoutParams back is what requests a new layout; changing the fields alone
            // does not.
            view.layoutParams = params

            // Also apply top margin to the topBar if one is provided
            if (topBar != null) {
                val topBarParams = topBar.layoutParams as ViewGroup.MarginLayoutParams
                topBarParams.topMargin = systemBars.top
                topBar.layoutParams = topBarParams
            }

            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The attach listener removes itself on first attach, so later detach and reattach
                // cycles do not install the insets listener again.
                removeOnAttachStateChangeListener(this)
                // The labelled this points at the extended view, because a plain this here is the
                // attach listener.
                ViewCompat.setOnApplyWindowInsetsListener(this@handleEdgeToEdge) { view, insets ->
                    if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener insets

                    // Inset type mask 519
                    val systemBars = insets.getInsets(519)

                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = systemBars.left
                    params.bottomMargin = systemBars.bottom
                    params.rightMargin = systemBars.right
                    view.layoutParams = params

                    // Also apply top margin to the topBar if one is provided
                    if (topBar != null) {
                        val topBarParams = topBar.layoutParams as ViewGroup.MarginLayoutParams
                        topBarParams.topMargin = systemBars.top
                        topBar.layoutParams = topBarParams
                    }

                    WindowInsetsCompat.CONSUMED
                }
                ViewCompat.requestApplyInsets(this@handleEdgeToEdge)
            }

            // Nothing happens on detach, and the insets listener stays set on the view.
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * The view's left, right and bottom padding are set to the inset sizes, and its own top padding is
 * kept. topBar keeps its other paddings, so a top inset of 24 gives topBar a top padding of 24
 * whatever it had before.
 */
fun View.handleEdgeToEdgePadding(topBar: View? = null) {
    // Inset Padding
    if (isAttachedToWindow) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener insets

            // Inset type mask 519
            val systemBars = insets.getInsets(519)

            view.setPadding(
                systemBars.left,
                view.paddingTop,
                systemBars.right,
                systemBars.bottom
            )

            // Also apply top padding to the topBar if one is provided
            if (topBar != null) {
                topBar.setPadding(topBar.paddingLeft, systemBars.top, topBar.paddingRight, topBar.paddingBottom)
            }

            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                ViewCompat.setOnApplyWindowInsetsListener(this@handleEdgeToEdgePadding) { view, insets ->
                    if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener insets

                    // Inset type mask 519
                    val systemBars = insets.getInsets(519)

                    view.setPadding(
                        systemBars.left,
                        view.paddingTop,
                        systemBars.right,
                        systemBars.bottom
                    )

                    // Also apply top padding to the topBar if one is provided
                    if (topBar != null) {
                        topBar.setPadding(topBar.paddingLeft, systemBars.top, topBar.paddingRight, topBar.paddingBottom)
                    }

                    WindowInsetsCompat.CONSUMED
                }
                ViewCompat.requestApplyInsets(this@handleEdgeToEdgePadding)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
