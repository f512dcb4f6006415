/*
 * Declares a Flow that observes features by user id and a suspend-style insert of a feature list,
 * with the Continuation as the trailing argument.
 */
package app.data.dao;

import app.data.ReleaseGenreEntity;
import kotlinx.coroutines.flow.Flow;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface UserFeatureDao2 {
    Flow observeByUserId(String _userId);

    Object insertFeatures(List<ReleaseGenreEntity> features, Continuation<? super Unit> continuation);
}
