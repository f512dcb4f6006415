/*
 * Runs one stored user action against the remote library in a new coroutine and returns its
 * Deferred result. The entity's action type picks which LibrarySync call or repository method
 * handles it. Each handler gets the entity id, the caller's timestamp and the entity's own
 * timestamp. Only a Result.Success leads to the base change id being saved through the bookmark
 * store, and the result is returned either way.
 */
package app.useractions

import app.data.UserActionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import result.Result
import logging.logVerbose

/**
 * The work starts with async in the receiver scope, so the caller must await the Deferred to get
 * the result.
 */
private fun CoroutineScope.executeDataUploadAsync(entity: UserActionEntity, synchronizer: LibrarySync, userId: String, timestamp: Long) =
	async {
		val entityId = entity.entityId
		val entityTimestamp = entity.timestamp
		// The when is an expression with no else, so it must cover every ActionType, and a new
		// action type needs a branch here before this compiles.
		val result = when (entity.actionType) {
			ActionType.POST_BOOKMARK_STATUS -> synchronizer.saveBookmarkStatus(
				userId = userId,
				bookmarkStatusId = entityId,
				timestamp = timestamp,
				entityTimestamp = entityTimestamp
			)
			ActionType.PUT_RELEASE_GROUP -> {
				synchronizer.syncReleaseGroup(
					userId = userId,
					releaseGroupId = entityId,
					timestamp = timestamp,
					entityTimestamp = entityTimestamp
				)
			}
			ActionType.POST_RELEASE_GROUP -> synchronizer.fetchReleaseGroup(
				userId = userId,
				releaseGroupId = entityId,
				timestamp = timestamp,
				entityTimestamp = entityTimestamp
			)
			// The delete branches log through a message object first, then call the repository
			// directly rather than a LibrarySync method.
			ActionType.DELETE_RELEASE_GROUP -> {
				synchronizer.logVerbose(DeleteReleaseGroupLog(entityId))
				synchronizer.releaseGroupRepository.deleteReleaseGroup(entityId, timestamp, entityTimestamp)
			}
			ActionType.PUT_BOOKMARK -> synchronizer.updateBookmark(
				userId = userId,
				bookmarkId = entityId,
				timestamp = timestamp,
				entityTimestamp = entityTimestamp
			)
			ActionType.DELETE_BOOKMARK -> {
				synchronizer.logVerbose(DeleteBookmarkLog(entityId))
				synchronizer.bookmarkRepository.deleteRemoteBookmark(entityId, timestamp, entityTimestamp)
			}
			ActionType.PUT_RATING -> synchronizer.updateRating(
				userId = userId,
				releaseId = entityId,
				timestamp = timestamp,
				entityTimestamp = entityTimestamp
			)
			// This call takes no userId, and the entity id is passed as a releaseId, as in the
			// rating branch.
			ActionType.GET_BOOKMARK -> synchronizer.fetchBookmark(
				releaseId = entityId,
				timestamp = timestamp,
				entityTimestamp = entityTimestamp
			)
			// The wishlist and finished actions reuse the release-group add and delete calls and
			// differ only in the fixed group id, "wishlist" or "finished".
			ActionType.POST_WISHLIST_RELEASE -> {
				synchronizer.logVerbose(WishlistPostLog(entityId))
				synchronizer.releaseGroupRepository.addReleaseToReleaseGroup(
					timestamp = timestamp,
					releaseId = entityId,
					releaseGroupId = "wishlist",
					entityTimestamp = entityTimestamp
				)
			}
			ActionType.DELETE_WISHLIST_RELEASE -> {
				synchronizer.logVerbose(DeleteWishlistReleaseLog(entityId))
				synchronizer.releaseGroupRepository.deleteReleaseFromReleaseGroup(
					timestamp = timestamp,
					releaseId = entityId,
					releaseGroupId = "wishlist",
					entityTimestamp = entityTimestamp
				)
			}
			ActionType.POST_FINISHED_RELEASE -> {
				synchronizer.logVerbose(FinishedReleasePostLog(entityId))
				synchronizer.releaseGroupRepository.addReleaseToReleaseGroup(
					timestamp = timestamp,
					releaseId = entityId,
					releaseGroupId = "finished",
					entityTimestamp = entityTimestamp
				)
			}
			ActionType.DELETE_FINISHED_RELEASE -> {
				synchronizer.logVerbose(DeleteFinishedReleaseLog(entityId))
				synchronizer.releaseGroupRepository.deleteReleaseFromReleaseGroup(
					timestamp = timestamp,
					releaseId = entityId,
					releaseGroupId = "finished",
					entityTimestamp = entityTimestamp
				)
			}
		}
		// Record the uploaded action so it is not sent again
		if (result is Result.Success) {
			// The record is keyed by user id, entity id and action type, and a non-success result
			// records nothing.
			synchronizer.bookmarkStore.baseChangeDao.saveBaseChangeId(
				discogsUserId = userId,
				entityId = entityId,
				actionType = entity.actionType
			)
		}
		// This is the last expression of the async block, so the Deferred completes with the
		// handler's result itself.
		result
	}
