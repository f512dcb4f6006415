/*
 * Named task whose a() runs the stored callback once per call and always returns -1.
 */
package app.task2;

import uf.x_2;

public final class CallbackTask extends zu.a_2 {
    public final ig.a_2<x_2> callback;

    public CallbackTask(String name, dv.f_2.c_2 block) {
        super(name, true);
        this.callback = block;
    }

    @Override
    public final long a() {
        this.callback.invoke();
        return -1L;
    }
}
