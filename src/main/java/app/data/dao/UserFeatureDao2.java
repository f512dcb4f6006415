package app.data.dao;

import app.data.ReleaseGenreEntity;
import flow.z0_2;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface UserFeatureDao2 {
    z0_2 observeByUserId(String _userId);

    /**
     * Suspending insert. The continuation parameter receives the caller's coroutine.
     */
    Object insertFeatures(List<ReleaseGenreEntity> features, Continuation<? super Unit> continuation);
}
