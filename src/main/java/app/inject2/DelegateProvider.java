/*
 * Forwards get to a delegate provider that is assigned after construction, and throws
 * IllegalStateException while delegate is still null.
 */
package app.inject2;

public final class DelegateProvider<T> implements Provider {
    public Provider<T> delegate;

    @Override
    public final T get() {
        Provider<T> provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        throw new IllegalStateException();
    }
}
