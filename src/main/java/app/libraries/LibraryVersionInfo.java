package app.libraries;

/**
 * A library's name and version, as the version components publish them.
 */
public abstract class LibraryVersionInfo {

    public abstract String getLibraryName();

    public abstract String getVersion();
}
