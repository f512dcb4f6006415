/*
 * Minimal key-value cache contract covering lookup, removal that returns the removed value, and
 * insertion.
 */
package app.cache;

public interface Cache<K, V> {
    V get(K key);
    V remove(K key);
    void set(K key, V value);
}
