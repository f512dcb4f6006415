/*
 * Declares the remote data calls: building flows and queries from UserIdFlow headers, observing
 * top and recent streams, fetching paged metadata for a base endpoint, and updating an entry. Both
 * paging methods are suspend-style, taking a Continuation and returning Object.
 */
package app.remote;

import java.util.List;

import app.model.PageMetadata;

import flow.Font;
import flow.StateStream;

import flow.internal.FlowSource;

import app.session2.UserIdFlow;

import result.Result;

import kotlin.coroutines.Continuation;

public interface RemoteService {

    FlowSource createFlow(UserIdFlow headers);

    StateStream observeTop();

    StateStream observeRecent();

    Font buildQuery(UserIdFlow headers, String base, List filters);

    /**
     * page and maxPerPage select the slice, and the result wraps PageMetadata.
     */
    Object fetchPage(String base, int page, int maxPerPage, Continuation<? super Result<PageMetadata>> continuation);

    Object fetchPageAlt(String base, int page, int maxPerPage, Continuation<? super Result<PageMetadata>> continuation);

    Object updateEntry(String endpoint, String entityId, RemoteEntry entry);
}
