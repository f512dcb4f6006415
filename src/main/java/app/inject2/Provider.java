/*
 * Subtype of javax.inject.Provider that adds no methods; each provider class here implements it.
 */
package app.inject2;

public interface Provider<T> extends javax.inject.Provider<T> {
}
