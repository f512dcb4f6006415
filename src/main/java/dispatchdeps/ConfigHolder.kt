package dispatchdeps

/**
 * The dispatcher configuration's holder under the name the progress sync start-up uses.
 */
typealias ConfigHolder = app.context.AppConfig
