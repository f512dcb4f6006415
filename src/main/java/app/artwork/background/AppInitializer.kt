package app.artwork.background

import android.app.Application

/**
 * A step that BeatApplication runs once at start, after injection. The set is run in
 * [SyncMediaTimelineImpl] order: a lower [priority] runs earlier.
 */
interface AppInitializer {
    val priority: Int

    fun initialize(app: Application)
}

// The initializers name this one type under several names.
typealias BackgroundInitializer = AppInitializer
typealias StartupTask = AppInitializer
typealias Initializer = AppInitializer
typealias BeatEventTracker = AppInitializer
