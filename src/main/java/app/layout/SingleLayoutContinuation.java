package app.layout;

import kotlin.jvm.functions.Function2;

import no.rensavo.data.common.model.dto.SingleLayoutResultDto;

import uf.m_2;
import uf.x_2;

import zf.d_2;

/**
 * Unwraps the layout from a SingleLayoutResultDto. Other input types fail the cast, and a null
 * layout is returned as is.
 */
@bg.e_2(c = "no.rensavo.data.layout.LayoutRemoteDataSource$fetchHomeLayout$2", f = "LayoutRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class SingleLayoutContinuation extends bg.i_2 implements Function2 {

    public Object input;

    public SingleLayoutContinuation(int i11, d_2 continuation) {
        super(i11, continuation);
    }

    @Override
    public final d_2<x_2> create(Object obj, d_2<?> continuation) {
        // Each call builds a fresh instance bound to its own result, so invocations never share
        // input.
        SingleLayoutContinuation singleLayoutContinuation = new SingleLayoutContinuation(2, continuation);
        singleLayoutContinuation.input = obj;
        return (d_2<x_2>) (d_2) singleLayoutContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SingleLayoutContinuation) (Object) create((SingleLayoutResultDto) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m_2.b(obj);
        return ((SingleLayoutResultDto) input).layout;
    }
}
