/*
 * Contract for a delegate that returns a property's value for its owner.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty<T, V> {

	V getValue(T thisRef, final KProperty<?> property);
}
