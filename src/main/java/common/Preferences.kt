package common

/**
 * The dispatcher's DAO module under the name the progress sync start-up uses.
 */
typealias Preferences = settings.Preferences
