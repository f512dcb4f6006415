package app.listeners;

import app.inject2.c_2;

/**
 * Each get returns a new, empty ListenerSet; no set is shared.
 */
public final class ListenerSetFactory implements c_2 {

    public static final class ListenerSetSingletonHolder {
        public static final ListenerSetFactory INSTANCE = new ListenerSetFactory();
    }

    @Override
    public Object get() {
        return new ListenerSet();
    }
}
