/*
 * Builds a space-separated list of name/version entries from the set of libraries given to the
 * constructor, computed once there. Each time getVersionString is called, it appends any entries
 * currently held in the shared VersionStore.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class CombinedVersionInfo implements VersionInfo {
    public final String versionString;
    public final VersionStore store;

    public CombinedVersionInfo(Set<LibraryVersionInfo> set, VersionStore versionStore) {
        this.versionString = joinVersions(set);
        this.store = versionStore;
    }

    /**
     * Example: entries (a, 1) and (b, 2) give "a/1 b/2". The space is added only when another
     * entry follows, and an empty set gives an empty string.
     */
    public static String joinVersions(Set<LibraryVersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) it.next();
            sb.append(libraryVersionInfo.getLibraryName());
            sb.append('/');
            sb.append(libraryVersionInfo.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getVersionString() {
        VersionStore store = this.store;
        Set all;
        // Locks on the versions set itself, the same object whose contents are read.
        synchronized (store.versions) {
            all = Collections.unmodifiableSet(store.versions);
        }
        // With no stored entries the precomputed string is returned alone, so no trailing space is
        // added.
        if (all.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionString);
        sb.append(' ');
        Set current;
        synchronized (store.versions) {
            current = Collections.unmodifiableSet(store.versions);
        }
        sb.append(joinVersions(current));
        return sb.toString();
    }
}
