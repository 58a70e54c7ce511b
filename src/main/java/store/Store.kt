package store

/** The app's store, one for the app; the application creates it at start. */
class Store
