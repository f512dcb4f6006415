/*
 * Caches the first value returned by a wrapped provider, using an UNINITIALIZED sentinel and no
 * locking; create does not wrap providers that already cache.
 */
package app.inject2;

import app.di3.AppComponent;

public final class InstanceProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> factory;
    public volatile Object instance;

    public static Provider create(Provider provider) {
        // Providers that already cache are returned unchanged to avoid double wrapping.
        if (((Object) provider instanceof InstanceProvider) || ((Object) provider instanceof DoubleCheckProvider)) {
            return provider;
        }
        InstanceProvider instanceProvider = new InstanceProvider();
        // Without this the field would stay null and get would return null without ever calling
        // the factory.
        instanceProvider.instance = UNINITIALIZED;
        instanceProvider.factory = provider;
        return instanceProvider;
    }

    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            Provider provider = this.factory;
            // instance is stored before factory is cleared, so a null factory means the value is
            // already there to read back.
            if (provider == null) {
                result = this.instance;
            } else {
                result = provider.get();
                this.instance = result;
                this.factory = null;
            }
        }
        return (T) result;
    }
}
