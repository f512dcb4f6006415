/*
 * Declares a suspending insert of one series and two Flow lookups of a series, one by release id
 * and one by series id.
 */
package app.data.dao;

import app.data.SeriesEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SeriesDao {

    Object insert(SeriesEntity entity, Continuation<? super Unit> continuation);

    Flow findSeriesByReleaseId(String releaseWorkId);

    Flow findSeriesById(String seriesId);
}
