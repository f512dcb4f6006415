/*
 * Declares a Flow of search queries for a string key and a suspending insert of one
 * SearchQueryEntity.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import app.data.SearchQueryEntity;
import kotlinx.coroutines.flow.Flow;
public interface SearchQueryDao {
    Flow observeSearchQueries(String str);

    Object insertSearchQuery(SearchQueryEntity searchQueryEntity, Continuation continuation);
}
