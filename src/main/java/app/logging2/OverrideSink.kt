package app.logging2

/**
 * Marker of a log override; Logger2 routes records to it while one is set.
 */
internal class OverrideSink
