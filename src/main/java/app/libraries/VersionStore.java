package app.libraries;

import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide store of library versions registered at run time, beside the ones the
 * components publish. Readers and writers synchronize on versions.
 */
public final class VersionStore {

    public static volatile VersionStore instance;

    public final Set<LibraryVersionInfo> versions = new HashSet<>();
}
