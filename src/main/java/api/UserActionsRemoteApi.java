package api;

import app.model.LineInterval;
import app.model.Palette;
import app.model.ReaderFont;
import app.model.ReaderTheme;

import kotlinx.coroutines.flow.Flow;

public interface UserActionsRemoteApi {

    /**
     * Returns a flow, so it neither suspends nor takes a continuation.
     */
    Flow<ReaderTheme> getReleaseFlow(String itemId);

    Object postFont(String itemId, ReaderFont font, FontContinuation continuation);

    Object postBookmark(String releaseId, LineInterval bookmark, LineIntervalContinuation continuation);

    Object patchReleaseGroup(String itemId, Palette palette, PaletteContinuation continuation);

    /**
     * Same arguments as patchRating; only the continuation type differs.
     */
    Object postRating(double rate, String timestamp, IncreaseFontScaleContinuation continuation);

    Object patchRating(double rate, String timestamp, DecreaseFontScaleContinuation continuation);
}
