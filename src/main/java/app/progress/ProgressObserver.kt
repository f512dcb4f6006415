/*
 * Error text logged when handling a dispatched progress update throws.
 */
package app.progress

internal const val ObserveErrorMessage = "Unable to handle progress update"
