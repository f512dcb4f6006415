/*
 * Component factory that builds a LibraryVersion for a fixed library name, asking the stored
 * VersionProvider for the version with the container's Context.
 */
package app.libraries;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class VersionProviderRegistrar implements ComponentFactory<LibraryVersionInfo> {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider provider;

    public VersionProviderRegistrar(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.provider = versionProvider;
    }

    @Override
    public final LibraryVersionInfo create(ComponentContainer container) {
        // A null version from the provider makes the LibraryVersion constructor throw
        // NullPointerException.
        return new LibraryVersion(this.libraryName, this.provider.getVersion((Context) container.get(Context.class)));
    }
}
