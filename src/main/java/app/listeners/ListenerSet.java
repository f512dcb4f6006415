package app.listeners;

import app.callbacks.Listener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Copy-on-write set, so iteration sees a snapshot during concurrent changes.
 */
public final class ListenerSet {

    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<Listener>();
}
