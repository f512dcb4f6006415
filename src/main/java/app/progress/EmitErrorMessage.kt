/*
 * Error text logged when player progress metadata lacks an absolute position.
 */
package app.progress

internal const val EmitErrorMessage = "Unable to emit, absolutePosition must be not null for player progress"
