package api2;

@bg.e_2(
        c = "no.rensavo.data.common.api.CommonApiCallHandler$performApiCall$2",
        f = "CommonApiCallHandler.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PerformApiCallContinuation extends bg.i_2 implements ig.p_2 {
    public Object result;

    @Override
    public final zf.d_2<uf.x_2> create(Object value, zf.d_2<?> $completion) {
        // Each create call makes a new instance, so a stored value belongs to one invocation only.
        PerformApiCallContinuation continuation = new PerformApiCallContinuation(2, $completion);
        continuation.result = value;
        return (zf.d_2<uf.x_2>) (zf.d_2) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke always goes through create, so this receiver's own result field is not read here.
        return ((PerformApiCallContinuation) (Object) this.create(p1, (zf.d_2) p2)).invokeSuspend(uf.x_2.a);
    }

    // Not meant to be used; always throws.
    public PerformApiCallContinuation() {
        super(0);
        throw null;
    }

    public PerformApiCallContinuation(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b($result);
        return this.result;
    }
}
