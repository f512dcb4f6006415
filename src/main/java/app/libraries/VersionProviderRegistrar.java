package app.libraries;

import android.content.Context;

import ia.e_2;
import ia.w_2;

public final class VersionProviderRegistrar implements e_2 {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider provider;

    public VersionProviderRegistrar(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.provider = versionProvider;
    }

    @Override
    public final Object a(w_2 container) {
        return new LibraryVersion(this.libraryName, this.provider.getVersion((Context) container.get(Context.class)));
    }
}
