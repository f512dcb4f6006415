/*
 * Builds components that each add one LibraryVersionInfo to a set, so every registered library
 * version is collected into the set a container returns for that type.
 */
package app.libraries;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {

    /**
     * Computes a version string from an Android Context when the component is created.
     */
    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    public static Component<?> libraryVersionComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        // The fixed name and version are validated and captured here, so a null argument fails
        // when the component is built, not when it is resolved.
        Component.Builder<LibraryVersionInfo> builder = Component.intoSetBuilder(LibraryVersionInfo.class);
        builder.factory(container -> libraryVersion);
        return builder.build();
    }

    public static Component<?> contextLibraryVersionComponent(String libraryName, VersionProvider<Context> versionProvider) {
        Component.Builder<LibraryVersionInfo> builder = Component.intoSetBuilder(LibraryVersionInfo.class);
        // Declares Context as required so the container can supply it to VersionProviderRegistrar,
        // which computes the version when the component is created.
        builder.add(Dependency.required(Context.class));
        builder.factory(new VersionProviderRegistrar(libraryName, versionProvider));
        return builder.build();
    }

}
