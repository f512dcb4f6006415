/*
 * Dagger factory that builds a new, empty ListenerSet on each get; the nested holder keeps a
 * single factory instance.
 */
package app.listeners;

import dagger.internal.Factory;

public final class ListenerSetFactory implements Factory {

    public static final class ListenerSetSingletonHolder {
        public static final ListenerSetFactory INSTANCE = new ListenerSetFactory();
    }

    @Override
    public Object get() {
        return new ListenerSet();
    }
}
