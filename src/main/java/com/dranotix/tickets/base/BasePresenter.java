package com.dranotix.tickets.base;

/** A presenter of the MVP screens: holds the view it drives, once setView has run. */
public abstract class BasePresenter<V> {
    private V view;

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }
}
