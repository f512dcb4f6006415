/*
 * Declares remote calls for user actions: one flow read per item, and suspending sends for a font,
 * a bookmark, a release group palette and a rating, which is either posted or patched with a value
 * and timestamp string. Each send takes a Continuation and returns Object, the JVM form of a
 * Kotlin suspend function.
 */
package api;

import app.model.LineInterval;
import app.model.Palette;
import app.model.ReaderFont;
import app.model.ReaderTheme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserActionsRemoteApi {

    Flow<ReaderTheme> getReleaseFlow(String itemId);

    Object postFont(String itemId, ReaderFont font, Continuation<? super Unit> continuation);

    Object postBookmark(String releaseId, LineInterval bookmark, Continuation<? super Unit> continuation);

    Object patchReleaseGroup(String itemId, Palette palette, Continuation<? super Unit> continuation);

    Object postRating(double rate, String timestamp, Continuation<? super Unit> continuation);

    Object patchRating(double rate, String timestamp, Continuation<? super Unit> continuation);
}
