/*
 * Creates a VersionInfo that combines every LibraryVersionInfo from the container with a single
 * process-wide VersionStore, which it creates on first use.
 */
package app.libraries;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class LibraryVersionRegistrar implements ComponentFactory<VersionInfo> {
    @Override
    public final VersionInfo create(ComponentContainer container) {
        Set libraryVersions = container.setOf(LibraryVersionInfo.class);
        // Lazily creates the shared store with double-checked locking.
        VersionStore instance = VersionStore.instance;
        if (instance == null) {
            synchronized (VersionStore.class) {
                // Reads again inside the lock so that two threads that both saw null create only
                // one store.
                instance = VersionStore.instance;
                if (instance == null) {
                    instance = new VersionStore();
                    VersionStore.instance = instance;
                }
            }
        }
        return new CombinedVersionInfo(libraryVersions, instance);
    }
}
