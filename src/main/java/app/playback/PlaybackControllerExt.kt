package app.playback

/** The coordinator that carries out the controller's playback actions. */
internal val PlaybackController.actionCoordinator: PlaybackActionCoordinator
    get() = coordinator

/** Starts the playback service unless it already runs, as every play action does first. */
internal fun PlaybackController.ensureInitialized() = ensureServiceRunning()
