/*
 * Remote operations keyed by media id. The first three follow the suspend style, taking a
 * Continuation and returning Object, while patchItem and updateItem take no Continuation.
 */
package app.progress4;

import java.util.ArrayList;

import playback2.LatestPlaybackProgressBundle;

import result.Result;

import kotlin.coroutines.Continuation;

public interface RemoteApi {
    Object fetchDetails(String mediaId, Continuation<? super LatestPlaybackProgressBundle> continuation);

	Object isAvailable(String mediaId, Continuation<? super Result<Boolean>> continuation);

	Object saveItems(String mediaId, ArrayList items, Continuation continuation);

	Object patchItem(String mediaId, String action, ItemPatch item);

	Object updateItem(String mediaId, String userId, ItemUpdate item);
}
