/*
 * Wraps a provider so that its value is cached after the first computation and then shared by all
 * callers, as both a Provider and a dagger.Lazy. get reads the volatile instance without locking
 * and takes the lock only while instance still holds the UNINITIALIZED sentinel, checking again
 * inside the lock. After the first successful computation the factory reference is dropped. The
 * static helpers avoid double wrapping by returning an argument that already caches.
 */
package app.inject2;

import java.util.Objects;

public final class DoubleCheckProvider<T> implements Provider<T>, dagger.Lazy<T> {
    /**
     * The sentinel is compared by identity, so a factory that returns null still has that null
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> factory;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> provider) {
        this.factory = provider;
    }

    @Deprecated
    public static Provider asRawProvider(Provider provider) {
        // Wraps the untyped provider in RawProvider so that it can go through asProvider's
        // caching.
        return asProvider(new RawProvider(provider));
    }

    public static <P extends Provider<T>, T> Provider<T> asProvider(P p) {
        // An argument that is already a DoubleCheckProvider comes back unchanged, so repeated
        // calls never stack wrappers.
        if (p instanceof DoubleCheckProvider) {
            return p;
        }
        return new DoubleCheckProvider(p);
    }

    public static <P extends Provider<T>, T> dagger.Lazy<T> lazy(P p) {
        // Any dagger.Lazy, including a DoubleCheckProvider, is returned as is; a null p throws
        // NullPointerException.
        if (p instanceof dagger.Lazy) {
            return (dagger.Lazy) p;
        }
        return new DoubleCheckProvider((Provider) Objects.requireNonNull(p));
    }

    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.factory.get();
                    // Reads instance again because factory.get may have reentered get on this
                    // thread, where the lock is reentrant, and stored a value already.
                    Object current = this.instance;
                    // A reentrant call that stored the same object is accepted; a different object
                    // would mean two instances for one scope, so the call fails.
                    if (!(current == uninitialized || current == result)) {
                        StringBuilder stringBuilder = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                        stringBuilder.append(current);
                        stringBuilder.append(" & ");
                        stringBuilder.append(result);
                        stringBuilder.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(stringBuilder.toString());
                    }
                    this.instance = result;
                    // Releases the factory once instance is published; later calls return at the
                    // first check and never read factory.
                    this.factory = null;
                }
            }
        }
        return (T) result;
    }
}
