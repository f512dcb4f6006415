/*
 * Holds the saved state of a suspended PlayerViewModel call. On resumption, invokeSuspend records
 * the result and re-enters getPlaybackTrackId with this same object as its continuation.
 */
package player.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import no.rensavo.presentation.player.PlayerViewModel;

@DebugMetadata(c = "no.rensavo.presentation.player.PlayerViewModel", f = "PlayerViewModel.kt", l = 391, m = "getCurrentReleaseId")
public final class GetCurrentReleaseIdContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final PlayerViewModel viewModel;

    public GetCurrentReleaseIdContinuation(PlayerViewModel viewModel2, Continuation<? super GetCurrentReleaseIdContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets only the sign bit, keeping the resume point in the low bits: label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getPlaybackTrackId(this);
    }
}
