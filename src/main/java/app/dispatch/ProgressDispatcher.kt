package app.dispatch

/**
 * The player's progress source as the player progress emitter names it: its content is the flow
 * of progress events.
 */
typealias ProgressDispatcher = provider.ContentProvider
