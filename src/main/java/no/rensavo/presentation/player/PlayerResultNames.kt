package no.rensavo.presentation.player

/** The full-screen player's names for its answers to the confirmation dialogs it shows. */
typealias SleepTimerCancelResultHandler = PlayerUiRefreshAction

typealias MeteredDownloadResultHandler = QueueLoadAction

typealias CancelDownloadResultHandler = PlaybackCancelAction

typealias RemoveDownloadResultHandler = PlaybackRefreshAction

typealias LoginResultHandler = PlaybackReloadAction

typealias StreamOnlyOnWifiResultHandler = BookmarkIdHandler
