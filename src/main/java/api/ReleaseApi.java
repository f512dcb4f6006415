package api;

import app.model.ReaderResource;
import app.model.UserAction;

import result.Result;

import kotlin.coroutines.Continuation;

public interface ReleaseApi {

    /**
     * Suspends until the patch completes; the outcome comes back as a Result.
     */
    Object patchRelease(String releaseId, String updatedAt, UserAction action, Continuation<? super Result<ReaderResource>> continuation);

}
