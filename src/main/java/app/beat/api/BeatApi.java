/*
 * Declares remote operations on releases, pages, searches and tracks as Kotlin suspend functions
 * seen from Java. Those taking a Continuation return either their result or a suspension marker.
 */
package app.beat.api;

import app.model.PageMetadata;
import app.session2.UserIdFlow;
import result.Result;
import uf.Unit;
import flow.w0_2;
import vg.k_2;
import zf.Continuation;

public interface BeatApi {
    Object fetchPage(String str, int i, int i2, Continuation<? super Result<PageMetadata>> continuation);

    Object fetchRelease(String str, int i, String str2, String str3, Continuation<? super Result<Unit>> continuation);

    Object fetchSearch(String str, int i, Continuation continuation);

    Object fetchByUser(String str, String str2, Continuation<? super Result<Unit>> continuation);

    /**
     * Takes no Continuation, so it returns its value straight away instead of suspending.
     */
    k_2 observeRelease(String str, UserIdFlow userIdFlow);

    Object updateTrack(int i, String str, String str2, String str3, Continuation continuation);

    w0_2 cachedSource();
}
