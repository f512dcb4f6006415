/*
 * Holds the saved state of a suspended PlayerViewModel call. On resumption, invokeSuspend stores
 * the result and calls getPlaybackUrl again, passing this object as the continuation.
 */
package player.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import no.rensavo.presentation.player.PlayerViewModel;

@DebugMetadata(c = "no.rensavo.presentation.player.PlayerViewModel", f = "PlayerViewModel.kt", l = 395, m = "getCurrentReleaseTitle")
public final class GetCurrentReleaseTitleContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final PlayerViewModel viewModel;

    public GetCurrentReleaseTitleContinuation(PlayerViewModel viewModel2, Continuation<? super GetCurrentReleaseTitleContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit changes; a label of 2 becomes 0x80000002, so the resume point stays in
        // the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getPlaybackUrl(this);
    }
}
