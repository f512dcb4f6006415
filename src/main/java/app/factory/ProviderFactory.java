package app.factory;

import app.inject2.c_2;

/**
 * Each get call builds a new SchemeFilter; the holder keeps one factory.
 */
public final class ProviderFactory implements c_2 {

    public static final class ProviderSingletonHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public Object get() {
        return new SchemeFilter();
    }
}
