/*
 * Applies one user change record to local storage on a coroutine. handleChange starts an async
 * task that builds a ChangeDispatchCoroutine from the same record, handler and user id, then runs
 * its dispatch. dispatch reads the key of the first body entry to pick the kind of entity (rating,
 * release, bookmark or release group). It converts that entry's value with the handler's JSON
 * adapter, and if conversion gives null it logs an error and stops. Otherwise it writes to the
 * bookmark, release, wishlist or release-group stores, with the method of the change choosing what
 * to do where it matters.
 */
package app.useractions

import app.instance.ReaderUtils
import app.mapping.ContentMappers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import no.rensavo.data.common.model.dto.BookmarkDto
import no.rensavo.data.common.model.dto.ChangeDto
import no.rensavo.data.common.model.dto.IdDto
import no.rensavo.data.common.model.dto.RatingDto
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.ReleaseGroupBaseInfoDto

/**
 * Holds the inputs for one change; all three values go unchanged to the dispatcher, and userId,
 * not any id inside the payload, decides whose data is written.
 */
internal class ChangeHandlingCoroutine(private val dto: ChangeDto, private val handler: ChangesHandler, private val userId: String) {
    /**
     * Returns the Deferred rather than waiting, so the caller decides when to await; an exception
     * thrown inside dispatch, such as one from an empty body, surfaces only when the Deferred is
     * awaited.
     */
    fun CoroutineScope.handleChange(): Deferred<Unit> {
        // Passes the async block's own scope to dispatch, which uses it only as the context for
        // its first debug log.
        return async { ChangeDispatchCoroutine(dto, handler, userId).dispatch(this) }
    }

    class ChangeDispatchCoroutine(private val dto: ChangeDto, private val handler: ChangesHandler, private val userId: String) {
        suspend fun dispatch(scope: CoroutineScope) {
            // first() throws NoSuchElementException on an empty body before any branch runs; only
            // the first entry is ever read, so any further entries are ignored.
            ReaderUtils.logDebug(scope) { "Handling user change for: ${dto.body.entries.first().key}" }

            // A key other than the four listed matches no branch and the change is dropped with no
            // log.
            when (dto.body.entries.first().key) {
                ("rating") -> {
                    ReaderUtils.logDebug(handler, RatingUserChangeLogMessage)
                    // The only branch is else, so every method, DELETE included, saves the rating.
                    when (dto.method) {
                        else -> {
                            // Converts the already-decoded value of the entry rather than a JSON
                            // string; a null result means the payload could not be read as a
                            // RatingDto.
                            handler.preferences.jsonParser
                                .adapter(RatingDto::class.java)
                                .fromJsonValue(dto.body.entries.first().value)
                                .let {
                                    // The let block only logs on null and hands the value on
                                    // unchanged, so the ?.also below skips persisting and no
                                    // exception is raised.
                                    if (it == null) {
                                        ReaderUtils.logError(handler.preferences, UnparsableRatingLogMessage)
                                    }
                                    it
                                }
                                ?.also {
                                    ReaderUtils.logDebug(handler, PersistingRatingLogMessage(it))
                                    handler.bookmarkStore.saveRating(userId = userId, rating = it)
                                }
                        }
                    }
                }
                ("release") -> {
                    ReaderUtils.logDebug(handler, ReleaseUserChangeLogMessage)
                    // As with ratings, every method takes the same path.
                    when (dto.method) {
                        else -> {
                            handler.preferences.jsonParser
                                .adapter(ReleaseDto::class.java)
                                .fromJsonValue(dto.body.entries.first().value)
                                .let {
                                    if (it == null) {
                                        ReaderUtils.logError(handler.preferences, UnparsableReleaseLogMessage)
                                    }
                                    it
                                }
                                ?.also { release ->
                                    ReaderUtils.logDebug(handler, PersistingReleaseLogMessage(release))
                                    handler.remoteChanges.let {
                                        // isFavorite is nullable and only true saves; for example,
                                        // a payload with isFavorite null or false removes the
                                        // release from favorites.
                                        if (release.isFavorite == true) {
                                            // Saving goes through remoteChanges, while removal
                                            // calls its releaseDao directly.
                                            it.saveWishlistRelease(userId, release.id)
                                        } else {
                                            it.releaseDao.deleteFavoriteRelease(releaseId = release.id, userId = userId)
                                        }
                                    }
                                }
                        }
                    }
                }
                ("bookmark") -> {
                    ReaderUtils.logDebug(handler, HandleBookmarkChangeLog)
                    // Only POST and DELETE are handled; any other method, such as PATCH, writes
                    // nothing after the log above.
                    when (dto.method) {
                        ("POST") -> {
                            handler.preferences.jsonParser
                                .adapter(BookmarkDto::class.java)
                                .fromJsonValue(dto.body.entries.first().value)
                                .let {
                                    if (it == null) {
                                        ReaderUtils.logError(handler.preferences, BookmarkParseErrorLog)
                                    }
                                    it
                                }
                                ?.also {
                                    ReaderUtils.logDebug(handler, PersistBookmarkLog(bookmarkId = it.id))
                                    // The DTO is converted by bookmarkMapper first, and
                                    // replaceBookmark receives the mapped object, not the DTO.
                                    handler.releaseStore.replaceBookmark(userId, ContentMappers.bookmarkMapper.transform(it))
                                }
                        }
                        ("DELETE") -> {
                            // A delete body carries only an id, so it is read as IdDto rather than
                            // as a full bookmark.
                            handler.preferences.jsonParser
                                .adapter(IdDto::class.java)
                                .fromJsonValue(dto.body.entries.first().value)
                                .let {
                                    if (it == null) {
                                        ReaderUtils.logError(handler.preferences, IdParseErrorLog)
                                    }
                                    it
                                }
                                ?.also {
                                    ReaderUtils.logDebug(handler, DeleteBookmarkLog2(bookmark = it))
                                    handler.releaseStore.delete(userId = userId, bookmarkId = it.id)
                                }
                        }
                    }
                }
                ("release-group") -> {
                    ReaderUtils.logDebug(handler, ReleaseGroupUserChangeLogMessage)
                    // POST and PATCH write a group with its release ids, and DELETE removes a
                    // group by id; any other method does nothing.
                    when (dto.method) {
                        ("POST") -> {
                            handler.preferences.jsonParser
                                .adapter(ReleaseGroupBaseInfoDto::class.java)
                                .fromJsonValue(dto.body.entries.first().value)
                                .let {
                                    if (it == null) {
                                        ReaderUtils.logError(handler.preferences, UnparsableReleaseGroupBaseLogMessage)
                                    }
                                    it
                                }
                                ?.also {
                                    ReaderUtils.logDebug(handler, PersistingReleaseGroupLogMessage(it))
                                    // A null releases list becomes empty, so the group is still
                                    // persisted, just with no release ids.
                                    val idList = it.releases.orEmpty().map {
                                        it.id
                                    }
                                    // The label is stored as the group name and releaseGroupId as
                                    // its id.
                                    handler.wishlistStore.persistUserReleaseGroupAndRelations(
                                        groupName = it.label,
                                        groupId = it.releaseGroupId,
                                        userId = userId,
                                        releaseIds = idList
                                    )
                                }
                        }
                        ("PATCH") -> {
                            handler.preferences.jsonParser
                                .adapter(ReleaseGroupBaseInfoDto::class.java)
                                .fromJsonValue(dto.body.entries.first().value)
                                .let {
                                    if (it == null) {
                                        ReaderUtils.logError(handler.preferences, UnparsableReleaseGroupLogMessage)
                                    }
                                    it
                                }
                                ?.also { rgDto ->
                                    val groupId = rgDto.label
                                    val idList = rgDto.releases.orEmpty().map {
                                        it.id
                                    }
                                    // The label, not releaseGroupId, decides where a PATCH is
                                    // stored.
                                    ReaderUtils.logDebug(handler, PersistingReleaseGroupIdLogMessage(groupId))
                                    // The labels "wishlist" and "finished" go to their own release
                                    // id lists in releaseDao; for example, label "finished" with
                                    // releases a and b calls replaceFinishedReleaseIds with [a,
                                    // b], while a label such as "summer" takes the same path as
                                    // POST.
                                    if (groupId == "wishlist") {
                                        handler.remoteChanges.releaseDao.replaceWishlistReleaseIds(ownerId = userId, ids = ArrayList(idList))
                                    } else if (groupId == "finished") {
                                        handler.remoteChanges.releaseDao.replaceFinishedReleaseIds(ownerId = userId, ids = ArrayList(idList))
                                    } else {
                                        handler.wishlistStore.persistUserReleaseGroupAndRelations(
                                            groupName = groupId,
                                            groupId = rgDto.releaseGroupId,
                                            userId = userId,
                                            releaseIds = idList
                                        )
                                    }
                                }
                        }
                        ("DELETE") -> {
                            // Group deletion, like bookmark deletion, needs only an id in the
                            // payload.
                            handler.preferences.jsonParser
                                .adapter(IdDto::class.java)
                                .fromJsonValue(dto.body.entries.first().value)
                                .let {
                                    if (it == null) {
                                        ReaderUtils.logError(handler.preferences, UnparsableIdLogMessage)
                                    }
                                    it
                                }
                                ?.also {
                                    ReaderUtils.logDebug(handler, DeletingReleaseGroupLogMessage(dto = it))
                                    handler.wishlistStore.deleteUserReleaseGroup(it.id, userId = userId)
                                }
                        }
                    }
                }
            }
        }
    }
}
