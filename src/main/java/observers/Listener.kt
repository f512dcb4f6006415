package observers

/** The progress listener (callbacks.ProgressListener) under the name injection.ConfigSelectorProvider uses. */
typealias Listener = callbacks.ProgressListener
