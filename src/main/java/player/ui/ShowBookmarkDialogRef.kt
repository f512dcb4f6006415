/*
 * Handles a bookmark request for a playback progress value. A release progress with both track id
 * and position opens the create-bookmark dialog on the parent fragment manager. A release progress
 * missing either value logs one message, a preview progress logs an unsupported message, and null
 * logs a third. Any other progress subtype is ignored.
 */
package player.ui

import app.content3.Position
import app.instance.ReaderUtils
import bookmarks.CreateBookmarkDialogFragment
import playback2.PlaybackProgress
import no.rensavo.presentation.player.FullScreenPlayerFragment

/** Opens the create-bookmark dialog for the current release progress, or reports why it cannot. */
class ShowBookmarkDialogRef(

	private val fragment: FullScreenPlayerFragment,
) : (PlaybackProgress?) -> Unit {

	override operator fun invoke(progress: PlaybackProgress?) {
		if (progress is PlaybackProgress.ReleasePlaybackProgress) {
			val trackId = progress.trackId
			val trackPosition = progress.trackPosition
			if (trackId == null || trackPosition == null) {
				ReaderUtils.logError(fragment, NoProgressBookmarkMessage)
				return
			}
			CreateBookmarkDialogFragment
				.newInstance(
					progress.releaseId,
					trackId,
					Position.PlaybackPosition(trackPosition.toInt()),
				)
				.show(fragment.parentFragmentManager, CreateBookmarkDialogFragment.TAG)
		} else if (progress is PlaybackProgress.ReleasePreviewPlaybackProgress) {
			ReaderUtils.logError(fragment, UnsupportedBookmarkMessage)
		} else if (progress == null) {
			ReaderUtils.logError(fragment, BookmarkProgressMessage)
		}
	}
}
