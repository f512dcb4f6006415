/*
 * Contract for release, download and playlist data. The observe methods return streams; the
 * suspend operations report through a Result, except syncDownloads, which completes with Unit.
 */
package releasegroup;

import java.util.List;

import app.model.SortType;

import app.releasegroup.ReleaseGroupMapFlow;

import app.session2.UserIdFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import result.Result;

public interface ContentRepository {
    ReleaseGroupMapFlow observeDownloadStatus(String str);

    Flow observeReleases(UserIdFlow userIdFlow);

    Flow observeReleasesPaged(UserIdFlow userIdFlow, String str, SortType sortType);

    Object addTrackToPlaylist(String str, String str2, Continuation<? super Result<Unit>> continuation);

    Object addTracksToPlaylist(String str, String str2, List<String> list, Continuation<? super Result<Unit>> continuation);

    /**
     * Unlike the playlist edits, this method and the two update methods below take no continuation
     * and return a plain Object.
     */
    Object applyDownloadFilter(String str, DownloadFilter downloadFilter);

    Object fetchReleaseDetails(String str, Continuation<? super Result<Unit>> continuation);

    /**
     * The only suspend call whose Result carries data, a list of strings.
     */
    Object getPlaylistTrackIds(String str, Continuation<? super Result<? extends List<String>>> continuation);

    Object moveTrackInPlaylist(String str, String str2, String str3, Continuation<? super Result<Unit>> continuation);

    Object removeTrackFromPlaylist(String str, String str2, Continuation<? super Result<Unit>> continuation);

    Object renamePlaylist(String str, String str2, Continuation<? super Result<Unit>> continuation);

    Object reorderPlaylistTracks(String str, String str2, String str3, Continuation<? super Result<Unit>> continuation);

    Object syncDownloads(Continuation<? super Unit> continuation);

    Object updatePlaylistTrack(String str, String str2, String str3, TrackUpdate trackUpdate);

    Object updateTrackRating(String str, String str2, String str3, RatingUpdate ratingUpdate);
}
