/*
 * Suspend lambda that turns a list of DownloadItemStatusRecord rows into one combined status.
 * invoke builds a new instance holding the list through create, then invokeSuspend pulls each
 * record's status into a new list and passes that list to ContentMappers.downloadStatusMapper,
 * whose transform produces the returned value. Nothing suspends; the work finishes in one pass.
 */
package app.downloads;

import java.util.ArrayList;
import java.util.List;

import app.data.DownloadItemStatusRecord;

import app.mapping.ContentMappers;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.mapping.Mapper;

/* compiled from: DownloadLocalDataSource.kt */
@DebugMetadata(c = "no.rensavo.data.downloads.DownloadLocalDataSource$loadReleaseDownloadStatus$1$1", f = "DownloadLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class LoadReleaseDownloadStatusFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The list handed to create; invokeSuspend casts it to List and each element to
    // DownloadItemStatusRecord.
    public Object L$0;

    public LoadReleaseDownloadStatusFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        List left = (List) this.L$0;
        Mapper mapper = ContentMappers.downloadStatusMapper;
        Iterable $this$map$iv = left;
        // Capacity is the input size when the input is a collection, otherwise 10; the output
        // keeps input order, and an empty input passes an empty list to the mapper.
        ArrayList destination$iv$iv = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (DownloadItemStatusRecord it : (Iterable<DownloadItemStatusRecord>) $this$map$iv) {
            destination$iv$iv.add(it.getStatus());
        }
        return mapper.transform.invoke(destination$iv$iv);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        LoadReleaseDownloadStatusFunction downloadLocalDataSource$loadReleaseDownloadStatus$1$1 = new LoadReleaseDownloadStatusFunction(2, completion);
        downloadLocalDataSource$loadReleaseDownloadStatus$1$1.L$0 = obj;
        return (Continuation) downloadLocalDataSource$loadReleaseDownloadStatus$1$1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadReleaseDownloadStatusFunction) (Object) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
