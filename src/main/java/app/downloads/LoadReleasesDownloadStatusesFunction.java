/*
 * Suspend lambda that takes a list of DownloadItemStatusRecord rows and returns a map from release
 * id to one combined DownloadStatus. invoke creates an instance holding the list, then
 * invokeSuspend groups the statuses per release id and runs each group through
 * ContentMappers.downloadStatusMapper. It finishes without suspending.
 */
package app.downloads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.DownloadItemStatusRecord;

import app.mapping.ContentMappers;

import app.model.DownloadStatus;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/* compiled from: DownloadLocalDataSource.kt */
@DebugMetadata(c = "no.rensavo.data.downloads.DownloadLocalDataSource$loadReleasesDownloadStatuses$1$2", f = "DownloadLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class LoadReleasesDownloadStatusesFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public LoadReleasesDownloadStatusesFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        List left = (List) this.L$0;
        // group the item statuses by release id
        LinkedHashMap map = new LinkedHashMap();
        // LinkedHashMap keeps release ids in first-seen order and each list keeps row order; rows
        // (r1,s1), (r2,s2), (r1,s3) give r1=[s1,s3] and r2=[s2].
        for (DownloadItemStatusRecord element$iv : (Iterable<DownloadItemStatusRecord>) left) {
            String key$iv = element$iv.getReleaseId();
            Object value$iv = map.get(key$iv);
            // A list is created only on the first sighting of a release id, so every key maps to a
            // non-empty list.
            if (value$iv == null) {
                Object answer$iv = new ArrayList();
                map.put(key$iv, answer$iv);
                value$iv = answer$iv;
            }
            ((List) value$iv).add(element$iv.getStatus());
        }
        Map $this$mapValuesTo$iv$iv = map;
        // mapCapacity sizes the result so all groups fit without rehashing, and insertion order
        // again follows first appearance.
        Map destination$iv$iv = new LinkedHashMap(MapsKt.mapCapacity($this$mapValuesTo$iv$iv.size()));
        for (Map.Entry element$iv$iv : (Set<Map.Entry>) $this$mapValuesTo$iv$iv.entrySet()) {
            // The mapper output is cast to DownloadStatus, so a mapper returning another type
            // throws ClassCastException here.
            destination$iv$iv.put(element$iv$iv.getKey(), (DownloadStatus) ContentMappers.downloadStatusMapper.transform.invoke((List) element$iv$iv.getValue()));
        }
        // An empty input list gives an empty map, never null.
        return destination$iv$iv;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        LoadReleasesDownloadStatusesFunction downloadLocalDataSource$loadReleasesDownloadStatuses$1$2 = new LoadReleasesDownloadStatusesFunction(2, completion);
        downloadLocalDataSource$loadReleasesDownloadStatuses$1$2.L$0 = obj;
        return (Continuation) downloadLocalDataSource$loadReleasesDownloadStatuses$1$2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadReleasesDownloadStatusesFunction) (Object) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
