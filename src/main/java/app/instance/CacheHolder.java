/*
 * Lazily builds one shared AppCache and prefers the application context over the context passed
 * in.
 */
package app.instance;

import android.content.Context;

/**
 * Application-wide holder for the {@link AppCache} instance.
 */
public final class CacheHolder {

    public static final CacheHolder instance = new CacheHolder();

    public AppCache cache = null;

    public static AppCache cacheFor(final Context context) {
        // Locking on the singleton means concurrent first calls build only one cache; once built,
        // later calls ignore their context.
        synchronized (instance) {
            if (instance.cache == null) {
                final Context target = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
                instance.cache = new AppCache(target);
            }

            return instance.cache;
        }
    }
}
