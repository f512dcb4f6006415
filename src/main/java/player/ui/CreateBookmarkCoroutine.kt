/*
 * Saves a bookmark from view data through the source repository, then posts the bookmark-created
 * event.
 */
package player.ui

import app.content3.BookmarkCreateViewData
import app.livedata.postUnit
import app.mapping3.ReleaseMappers
import no.rensavo.presentation.player.PlayerViewModel

suspend fun createBookmark(viewModel: PlayerViewModel, bookmarkData: BookmarkCreateViewData) {
    viewModel.sourceRepository.createBookmark(
            bookmarkData.note,
            bookmarkData.releaseId,
            bookmarkData.trackId,
            ReleaseMappers.selectionMapper.mapper(bookmarkData.position))
    // If createBookmark throws, this line is never reached, so no event is posted.
    viewModel.bookmarkCreatedEvent.postUnit()
}
