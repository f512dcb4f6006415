/*
 * Groups track progress records by release: the result is a LinkedHashMap from each release id to
 * the list of track progresses of its records. Grouping and mapping both keep input order, so ids
 * appear in first-seen order and each list follows the records. create stores the list in releases
 * on a new instance, and invoke runs create then invokeSuspend, which never suspends.
 */
package progress2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.data.ReleaseTrackProgressRecord;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.MediaProgressLocalDataSource$loadRecentReleasesProgresses$1", f = "MediaProgressLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class LoadRecentReleasesProgressesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The List of ReleaseTrackProgressRecord given to create.
    public Object releases;

    // Stub constructor; always throws.
    public LoadRecentReleasesProgressesLambda() {
        super(0);
        throw null;
    }

    public LoadRecentReleasesProgressesLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        LoadRecentReleasesProgressesLambda completion = new LoadRecentReleasesProgressesLambda(2, continuation);
        completion.releases = value;
        return (Continuation<Unit>) (Continuation) completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LoadRecentReleasesProgressesLambda) (Object) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in $result; invoke passes Unit, so this does not throw there.
        ResultKt.throwOnFailure($result);
        Iterable records = (List) this.releases;
        // Groups the records by release id.
        LinkedHashMap grouped = new LinkedHashMap();
        for (Object element : records) {
            ReleaseTrackProgressRecord record = (ReleaseTrackProgressRecord) element;
            // A null id, if returned, is a valid LinkedHashMap key and forms its own group.
            String key = record.getReleaseId();
            Object existing = grouped.get(key);
            List list = (List) existing;
            // The first record for an id creates its list; later records with that id append to
            // it.
            if (list == null) {
                List created = new ArrayList();
                grouped.put(key, created);
                list = created;
            }
            list.add(element);
        }
        // Sized by mapCapacity so the map does not rehash while it is filled.
        LinkedHashMap progressesByRelease = new LinkedHashMap(MapsKt.mapCapacity(grouped.size()));
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            Object releaseKey = entry.getKey();
            Iterable group = (Iterable) entry.getValue();
            ArrayList progresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(group, 10));
            for (Object item : group) {
                // Example: records A/t1, B/t2, A/t3 give {A=[t1, t3], B=[t2]}; an empty input
                // gives an empty map.
                progresses.add(((ReleaseTrackProgressRecord) item).getTrackProgress());
            }
            progressesByRelease.put(releaseKey, progresses);
        }
        return progressesByRelease;
    }
}
