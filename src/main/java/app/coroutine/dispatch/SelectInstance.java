package app.coroutine.dispatch;

import rg.a1_2;

import zf.f_2;

/**
 * ResumeTask calls trySelect with a Deadline as the token.
 */
public interface SelectInstance<R> {
    public f_2 getContext();
    public void dispatch(a1_2 handle);
    public boolean trySelect(Object token, Object processResult);
    public void complete(Object result);
}
