package app.libraries;

import ia.e_2;
import ia.v_2;
import ia.w_2;

import java.util.Set;

public final class LibraryVersionRegistrar implements e_2 {
    @Override
    public final Object a(w_2 container) {
        Set libraryVersions = container.e(v_2.a(LibraryVersionInfo.class));
        // Lazily creates the shared store with double-checked locking.
        VersionStore instance = VersionStore.instance;
        if (instance == null) {
            synchronized (VersionStore.class) {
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
