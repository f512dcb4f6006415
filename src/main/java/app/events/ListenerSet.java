package app.events;

import java.util.concurrent.CopyOnWriteArraySet;

import callbacks.Listener;

public final class ListenerSet {

    /**
     * Copy-on-write: iterating sees a snapshot, and duplicate listeners are stored once.
     */
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
}
