package app.store

import state.StateHolder

/**
 * Holds the pending deep link action in [holder]'s state, null when none is pending.
 */
class ReleaseLocalStore(val holder: StateHolder)
