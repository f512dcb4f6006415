package app.download7

/**
 * The kind of network the download worker waits for (mapped to WorkManager's NetworkType).
 */
enum class CrashHandler {
    CONNECTED,
    METERED,
    UNMETERED
}
