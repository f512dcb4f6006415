/*
 * Holds the suspended state of a coroutine that replaces collection items. The spilled locals L$0
 * to L$2, the last result and the resume label live here, so replaceCollectionItems can read them
 * back when it is resumed.
 */
package app.data.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.common.db.dao.BannerDao$DefaultImpls", f = "BannerDao.kt", l = {26, 27, 34}, m = "replaceBanners")
public final class ReplaceBannersContinuation extends ContinuationImpl {
    public CollectionDao2 L$0;
    public List L$1;
    public String L$2;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so the callee reuses this continuation
        // instead of wrapping a new one; that is why null arguments are passed.
        this.label |= Integer.MIN_VALUE;
        return CollectionDao2.DefaultImpls.replaceCollectionItems((CollectionDao2) null, (String) null, (java.util.ArrayList) null, this);
    }

    public ReplaceBannersContinuation() {
        super(null);
        throw null;
    }

    public ReplaceBannersContinuation(Continuation continuation) {
        super(continuation);
    }
}
