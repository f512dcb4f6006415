/*
 * Groups a session holder and playback API as public properties. The error, tracking and parser
 * parameters are accepted but not stored.
 */
package app.session3

import app.network.api.PlaybackApi
import app.network.api.SyncStore
import app.session.SessionHolder
import network.ErrorHandler
import network.ErrorMappingCall
import network.MigrationErrorParser
import tracking.EventTracker

internal class SessionComponents(
    val sessionStore: SessionHolder,
    val repository: PlaybackApi,
    errorMappingCall: ErrorMappingCall,
    errorHandler: ErrorHandler,
    eventTracker: EventTracker,
    migrationErrorParser: MigrationErrorParser
) {
    /**
     * This must be assigned before it is first read. Reading a lateinit property too early throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syncStore: SyncStore
}
