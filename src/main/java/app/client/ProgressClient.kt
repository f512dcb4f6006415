package app.client

/**
 * Holds the progress emitter that a player broker started; callers cast [target] back to the
 * emitter type they built.
 */
class ProgressClient(val target: Any)
