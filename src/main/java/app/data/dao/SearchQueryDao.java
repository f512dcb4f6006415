package app.data.dao;

import app.data.SearchQueryEntity;
import flow.z0_2;

/**
 * Search history per user string. Insert completes through the passed continuation.
 */
public interface SearchQueryDao {
    z0_2 observeSearchQueries(String str);

    Object insertSearchQuery(SearchQueryEntity searchQueryEntity, SearchQueryContinuation continuation);
}
