package app.libraries;

/**
 * The versions of the registered libraries as one string, "name/version" entries joined by spaces.
 */
public interface VersionInfo {

    String getVersionString();
}
