/*
 * Read-only iterator that walks an array from index 0 to its length.
 */
package kotlin.jvm.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class b_2<T> implements Iterator<T>, KMappedMarker {
    public int c;
    public final T[] a;

    public b_2(T[] array) {
        // A null array fails here, before any iteration.
        Intrinsics.checkNotNullParameter(array, "array");
        this.a = array;
    }

    public boolean hasNext() {
        return this.c < this.a.length;
    }

    public T next() {
        // c is advanced before indexing, so on overrun it is rolled back to the array length,
        // keeping hasNext false, and NoSuchElementException is thrown.
        try {
            T[] items = this.a;
            int current = this.c;
            this.c = current + 1;
            return items[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.c--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
