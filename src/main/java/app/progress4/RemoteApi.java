package app.progress4;

import java.util.ArrayList;

import playback2.LatestPlaybackProgressBundle;

import result.Result;

import zf.d_2;

/**
 * Only the first three methods take a continuation; patchItem and updateItem take none.
 */
public interface RemoteApi {
    Object fetchDetails(String mediaId, d_2<? super LatestPlaybackProgressBundle> continuation);

	Object isAvailable(String mediaId, d_2<? super Result<Boolean>> continuation);

	Object saveItems(String mediaId, ArrayList items, d_2 continuation);

	Object patchItem(String mediaId, String action, ItemPatch item);

	Object updateItem(String mediaId, String userId, ItemUpdate item);
}
