package app.data.dao;

import app.data.ReleaseExternalIdEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Declares a suspending insert of ReleaseExternalIdEntity lists and a Flow-returning getReleases
 * lookup keyed by one string.
 */
public interface ReleaseDao2 {
    Object insertReleases(List<ReleaseExternalIdEntity> list, Continuation<? super Unit> continuation);

    Flow getReleases(String str);
}
