/*
 * Declares a DAO for release prices. Two methods expose query results as Flows, and a
 * suspend-style method that takes a Continuation replaces the stored price entities.
 */
package app.data.dao;

import app.data.PriceEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ReleaseFavoriteDao {
    Flow<List<PriceEntity>> observeReleasePrices(final String releaseId);

    Flow observeFavoriteReleases(final List releaseIds);

    Object replaceFavorites(final List<PriceEntity> entity,
            final Continuation<? super Unit> $completion);
}
