/*
 * Gives the full-screen player its own names for types declared in player.ui. A typealias makes no
 * new type, so each name here is interchangeable with its target in every signature and check. The
 * public aliases can be used from other modules, while the internal ones stay inside this module.
 */
package player

/** The full-screen player's names for the pieces of package player.ui that it joins. */
typealias BasePlayerFragment = player.ui.HiltFullScreenPlayerFragment

typealias SlidingPlayerContent = player.ui.SlidingPanelControl

typealias PlayerSlideController = player.ui.PlayerOverlay

typealias PlayerAdapter = player.ui.DownloadStateHolder

/**
 * Being internal, this alias and the ones after it cannot be named outside the module, although
 * their targets keep their own visibility.
 */
internal typealias CarModeHideAnimatorListener = player.ui.HideOnAnimationEndListener

internal typealias CarModeRevealAnimatorListener = player.ui.ShowOnAnimationStartListener

internal typealias CarModePlaybackStateObserver = player.ui.PlaybackItemTypeBinder

internal typealias CarModeProgressObserver = player.ui.ProgressBarBinder

internal typealias CarModeNowPlayingObserver = player.ui.CoverDataBinder

internal typealias CarModeSeekIncrementObserver = player.ui.DurationTextBinder

internal typealias CarModeCoverColorObserver = player.ui.CarModeBackgroundRef

internal typealias AddBookmarkClickListener = player.ui.BookmarkCarModeClickAction

internal typealias RewindLongClickListener = player.ui.FullScreenLongClickListener

internal typealias CoverColorObserver = player.ui.BindPlayerBackgroundAction

internal typealias NowPlayingObserver = player.ui.ReleaseDataSubmitter

internal typealias ProgressObserver = player.ui.SubmitProgressRef

internal typealias PlaybackStateObserver = player.ui.SubmitActiveItemTypeRef

internal typealias SeekIncrementObserver = player.ui.SeekIncrementSubmitter

internal typealias DownloadStateObserver = player.ui.DownloadStatusRef

internal typealias SleepTimerRemainingObserver = player.ui.SleepModeRemainingReference

/**
 * Renaming or deleting an alias breaks only code that uses the alias; code that names the
 * player.ui type directly is not affected.
 */
internal typealias SleepTimerRunningObserver = player.ui.SleepModeFunction

internal typealias SleepTimerEventObserver = player.ui.SleepModeToggleHandler

internal typealias SpeedEventObserver = player.ui.PlaybackSpeedFunction

internal typealias CreateBookmarkEventObserver = player.ui.ShowBookmarkDialogRef

internal typealias CreateBookmarkAction = player.ui.PostValueAction

internal typealias DownloadAction = player.ui.StartDownloadAction

internal typealias ErrorEventObserver = player.ui.HandleErrorEventRef

internal typealias CloseEventObserver = player.ui.HideControlsLambda

internal typealias RemoveDownloadEventObserver = player.ui.RemoveDownloadWarningRef

internal typealias CancelDownloadEventObserver = player.ui.CancelDownloadWarningAction

internal typealias WifiOnlyObserver = player.ui.StreamOnlyOnWifiRef

internal typealias MeteredDownloadObserver = player.ui.MeteredDownloadWarningAction

internal typealias LoginRequiredObserver = player.ui.DismissDialogAction

/**
 * An alias adds no members, so whatever an observer or action does comes from its player.ui type
 * alone.
 */
internal typealias MessageEventObserver = player.ui.ShowBookmarkCreatedAction
