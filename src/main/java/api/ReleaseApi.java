package api;

import app.model.ReaderResource;
import app.model.ReaderMode;

import result.Result;

import kotlin.coroutines.Continuation;

public interface ReleaseApi {

    /**
     * Suspends until the resource is ready; the outcome comes back as a Result.
     */
    Object provideReaderResource(String releaseId, String trackId, ReaderMode readerMode, Continuation<? super Result<ReaderResource>> continuation);

}
