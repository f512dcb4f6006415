package app.progress4

import playback2.LatestPlaybackProgressBundle
import result.Result

/**
 * The media progress source as the playback and progress code call it (the Kotlin form of
 * RemoteApi.java, which stays unbuilt): the latest progress of a user, whether a newer remote
 * progress is ready, and syncing the progresses of given tracks.
 */
interface RemoteApi {
    suspend fun fetchDetails(mediaId: String?): LatestPlaybackProgressBundle?

    /** Success(true) when a newer remote progress of the user was synced and is ready to play. */
    suspend fun isAvailable(userId: String?): Result<Boolean>

    /** Fetches the remote progresses of the tracks and stores them for the user. */
    suspend fun saveItems(userId: String?, trackIds: List<String>): Result<*>

    /** Takes the user's stored server progress of the item as the local one. */
    suspend fun updateItem(userId: String, itemId: String): Result<*>

    /** Whether the user has a local progress of the release (null without a release). */
    suspend fun patchItem(userId: String, releaseId: String): Result<*>

    /** The latest stored progress of the user's release; null without one. */
    suspend fun fetchProgress(userId: String?, releaseId: String): LatestPlaybackProgressBundle?
}
