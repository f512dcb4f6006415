/*
 * Holds one mutable set of ProgressListener objects.
 */
package app.listeners;

import callbacks.ProgressListener;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {

    /**
     * CopyOnWriteArraySet ignores duplicate adds and copies on each write, so iteration never sees
     * a concurrent change.
     */
    public final CopyOnWriteArraySet<ProgressListener> listeners = new CopyOnWriteArraySet<ProgressListener>();
}
