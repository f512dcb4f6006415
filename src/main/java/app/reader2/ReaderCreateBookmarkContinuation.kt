/*
 * Creates a bookmark from the view data. Its position is first passed through the release
 * selection mapper.
 */
package app.reader2

import app.content3.BookmarkCreateViewData
import app.mapping3.ReleaseMappers
import no.rensavo.presentation.reader.ReaderViewModel

suspend fun ReaderViewModel.createBookmark(request: BookmarkCreateViewData) {
    bookmarkInteractor.createBookmark(request.note, request.releaseId, request.trackId, ReleaseMappers.selectionMapper.mapper(request.position))
}
