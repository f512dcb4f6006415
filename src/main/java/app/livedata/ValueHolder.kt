package app.livedata

/** A value that has been received, null included. */
class ValueHolder<T>(var value: T)
