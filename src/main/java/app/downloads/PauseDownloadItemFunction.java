/*
 * Coroutine body that pauses the download of one release. The constructor captures a
 * DownloadProgressDispatcher and a DownloadTag; create copies both into a new instance, invoke
 * creates and runs it, and invokeSuspend reads releaseId from the tag and calls pauseDownload on
 * the dispatcher, returning Unit without suspending.
 */
package app.downloads;

import app.model.DownloadTag;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadProgressDispatcher$downloaderListener$1$onPauseDownloadItemFromUrl$1$1", f = "BeatDownloadProgressDispatcher.kt", l = {}, m = "invokeSuspend")
public final class PauseDownloadItemFunction extends SuspendLambda implements Function2 {
    public final DownloadProgressDispatcher this$0;
    // Tag whose releaseId chooses which download is paused; it is fixed at construction and
    // carried into every instance built by create.
    public final DownloadTag this$1;

    public PauseDownloadItemFunction(DownloadProgressDispatcher downloadProgressDispatcher, DownloadTag downloadTag, Continuation<? super PauseDownloadItemFunction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = downloadProgressDispatcher;
        this.this$1 = downloadTag;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the captured dispatcher and tag move to the new
        // instance.
        return (Continuation) new PauseDownloadItemFunction(this.this$0, this.this$1, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PauseDownloadItemFunction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any pause is issued.
        ResultKt.throwOnFailure(obj);
        DownloadTag $this$launch = this.this$1;
        DownloadProgressDispatcher downloadProgressDispatcher = this.this$0;
        String releaseId = $this$launch.releaseId;
        downloadProgressDispatcher.pauseDownload(releaseId);
        return Unit.INSTANCE;
    }
}
