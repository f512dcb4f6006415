/*
 * Base for the playback service: it builds its dependency-injection component lazily and injects
 * the service once, on creation. generatedComponent creates the ServiceComponentManager on first
 * use. onCreate then casts that component to ServiceInjector and injects the service before the
 * platform's own onCreate runs.
 */
package app.playback;

import android.app.Service;

import app.hilt.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import no.rensavo.data.playback.PlaybackService;

public abstract class InjectingPlaybackService extends Service implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that is fully
     * built.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: the second check inside the lock stops two threads that both
            // saw null from each building a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run. The concrete subclass must be a PlaybackService,
        // or the cast throws ClassCastException.
        if (!initialized) {
            initialized = true;
            ((ServiceInjector) generatedComponent()).injectService((PlaybackService) this);
        }
        super.onCreate();
    }
}
