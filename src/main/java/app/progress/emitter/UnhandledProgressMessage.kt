/*
 * Supplies the message passed for unhandled progress during metadata resolution.
 */
package app.progress.emitter

internal val unhandledProgress = { "Unable to handle progress update" }
