/*
 * Holds progress listeners without duplicates; iteration sees a snapshot even while others add or
 * remove.
 */
package app.events;

import java.util.concurrent.CopyOnWriteArraySet;

import callbacks.ProgressListener;

public final class ListenerSet {

    public final CopyOnWriteArraySet<ProgressListener> listeners = new CopyOnWriteArraySet<>();
}
