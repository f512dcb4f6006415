/*
 * Continuation object for a suspend function of NorleRelLocalDataSource. Its fields keep the
 * function's values between suspensions. On resume it stores the result, flags state and re-enters
 * persistBannerList with this object.
 */
package app.banner;

import no.rensavo.sdk.android.apiclient.data.model.dto.BannerDto;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "no.rensavo.data.norlerel.NorleRelLocalDataSource",
        f = "NorleRelLocalDataSource.kt",
        l = {73, 79, 87},
        m = "replaceBanners"
)
public final class ReplaceBannersContinuation extends ContinuationImpl {
    public NorleRelLocalDataSource source;
    public Object banners;
    public BannerDto banner;
    public Object result;
    public int state;
    public final NorleRelLocalDataSource owner;

    public ReplaceBannersContinuation(NorleRelLocalDataSource owner, Continuation<? super ReplaceBannersContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits, e.g. state 1 becomes Integer.MIN_VALUE +
        // 1, marking this entry as a resume rather than a first call.
        this.state |= Integer.MIN_VALUE;
        // Both data arguments are passed as null on resume.
        return NorleRelLocalDataSource.Companion.persistBannerList(this.owner, null, null, this);
    }
}
