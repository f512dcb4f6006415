package dispatchdeps

/**
 * The dispatcher's database module under the name the progress sync start-up uses.
 */
typealias ProgressClock = app.context.DispatcherModule
