/*
 * Provides five mutable state flows, one each for releases, release groups, bookmarks, ratings and
 * sync status.
 */
package api;

import flow.MutableStateFlow;

public interface ActionFlowSource {

    MutableStateFlow getMutableReleaseFlow();

    MutableStateFlow getMutableReleaseGroupFlow();

    MutableStateFlow getMutableBookmarkFlow();

    MutableStateFlow getMutableRatingFlow();

    MutableStateFlow getMutableSyncStatusFlow();

}
