package app.libraries;

import android.content.Context;

import ia.a_2;
import ia.b_2;
import ia.l_2;

public final class LibraryVersionComponents {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    public static b_2<?> libraryVersionComponent(String libraryName, String version) {
        // Built at once, so a null name or version fails here rather than at resolution.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        b_2.a_2 builder = b_2.b(LibraryVersionInfo.class);
        builder.e = 1;
        builder.f = new a_2(libraryVersion);
        return builder.b();
    }

    public static b_2<?> contextLibraryVersionComponent(String libraryName, VersionProvider<Context> versionProvider) {
        b_2.a_2 builder = b_2.b(LibraryVersionInfo.class);
        builder.e = 1;
        // The version is computed later from the container's Context, so its null checks happen at
        // resolution time.
        builder.a(l_2.b(Context.class));
        builder.f = new VersionProviderRegistrar(libraryName, versionProvider);
        return builder.b();
    }

}
