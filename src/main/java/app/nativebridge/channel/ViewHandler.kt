package app.nativebridge.channel

/** The reader view that the view channel reports to; the engine's reader view implements it. */
interface ViewHandler
