/*
 * Carries the suspended state of DownloadHandler.downloadOrResume between resumptions and
 * re-enters that function when the coroutine is resumed. The L$ fields and J$0 hold saved locals,
 * label marks the resume point, and result holds the value delivered on resume.
 */
package app.download;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import downloader.Downloader;
import kotlin.jvm.functions.Function3;
import zf.Continuation;

@DebugMetadata(c = "no.rensavo.sdk.android.downloader.data.download.DownloadHandler", f = "DownloadHandler.kt", l = {
        114,
        128,
        130,
        134,
        136
}, m = "downloadOrResume")
public final class DownloadOrResumeContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public File L$2;
    public Downloader.Request L$3;
    public Function3 L$4;
    public Object L$5;
    public long J$0;
    public int label;
    public Object result;
    public final DownloadHandler handler;

    // handler is the object re-entered on resume, and the caller's continuation is handed to the
    // superclass for completion.
    public DownloadOrResumeContinuation(DownloadHandler handler, Continuation<? super DownloadOrResumeContinuation> continuation) {
        super((Continuation) continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException, DownloadHandler.DownloadException {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Only this continuation is passed; every other argument is null on this resume path.
        return handler.downloadOrResume(null, null, null, null, this);
    }
}
