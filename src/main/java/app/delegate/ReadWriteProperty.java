/*
 * Adds a setter taking owner, property and new value to the read-only delegate.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
	public void setValue(T thisRef, final KProperty<?> property, V value);
}
