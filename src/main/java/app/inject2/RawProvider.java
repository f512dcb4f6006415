/*
 * Adapts an untyped provider to Provider<Object> by forwarding each get call to it unchanged.
 */
package app.inject2;

public final class RawProvider implements Provider<Object> {
    public final javax.inject.Provider delegate;

    public RawProvider(Provider provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
