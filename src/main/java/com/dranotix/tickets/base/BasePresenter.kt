package com.dranotix.tickets.base

/** A presenter of the MVP screens: holds the view it drives, once setView has run. */
abstract class BasePresenter<V> {
    private var attachedView: V? = null

    val view: V? get() = attachedView

    fun setView(view: V) {
        attachedView = view
    }
}
