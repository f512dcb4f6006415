/*
 * Immutable holder of one PlayerEngine, with data-class equality and copy.
 */
package app.playback

import app.player.PlayerEngine

data class MediaSessionProvider(val playerEngine: PlayerEngine)
