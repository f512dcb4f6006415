package app.providers;

/**
 * Provides a new {@link ProvidedObject} on each call.
 */
public final class ObjectProvider implements dagger.internal.Factory<Object> {

    public static final class InstanceHolder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }

    @Override
    public Object get() {
        // Each call builds a distinct UrlValidator; only the provider is shared.
        return new UrlValidator();
    }
}
