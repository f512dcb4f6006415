package app.annotation

/** The sync-media channel's name for a player that the engine keeps by id ([ResourceRegistry.playerMap]). */
typealias ReadingSystemPage = SyncMediaPlayerImpl
