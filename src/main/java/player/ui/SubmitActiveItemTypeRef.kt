package player.ui

import playback2.PlaybackItemType

/** Stores the active playback item type on the holder and notifies the change. */
class SubmitActiveItemTypeRef(

	private val receiver: DownloadStateHolder,
) : (PlaybackItemType) -> Unit {

	override operator fun invoke(p0: PlaybackItemType) {
		receiver.activeItemType = p0
		// Notify after storing so observers read the new item type.
		receiver.notifyChange(DownloadStateHolder.DownloadChange.PLAYBACK_ACTIVE_ITEM_TYPE)
	}
}
