/*
 * Supplies a message as a lambda whose text is produced only when invoked.
 */
package app.image

internal val DetachedMessage = { "Detached" }
