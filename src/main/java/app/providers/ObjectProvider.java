package app.providers;

/**
 * Provides a new {@link ProvidedObject} on each call.
 */
public final class ObjectProvider implements of.c_2 {

    public static final class SingletonHolder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }

    @Override
    public Object get() {
        // Each call builds a distinct ProvidedObject; only the provider is shared.
        return new ProvidedObject();
    }
}
