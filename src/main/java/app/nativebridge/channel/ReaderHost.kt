package app.nativebridge.channel

/** The reading-system engine as the sync-media timeline channel holds it. */
interface ReaderHost
