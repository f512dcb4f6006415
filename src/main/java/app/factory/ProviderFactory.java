/*
 * Dagger factory that returns a new SchemeFilter on every get, while the nested holder keeps one
 * shared factory instance.
 */
package app.factory;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory {

    public static final class ProviderSingletonHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public Object get() {
        return new SchemeFilter();
    }
}
