package app.inject

/**
 * The injected provider of a dependency, under the name the progress emitters use.
 */
typealias Provider<T> = javax.inject.Provider<T>
