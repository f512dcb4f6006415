/*
 * Each call to iterator opens a new iterator on the source and wraps it in an iterator with three
 * states: -1 means the next element is not yet computed, 1 means nextValue holds an accepted
 * element, and 0 means iteration has ended. hasNext and next both compute on demand, so elements
 * are pulled from the source one at a time and the predicate runs once per element pulled.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * Yields elements of the source until the first one the predicate rejects.
 */
public final class FilteringSequence<T> implements Sequence<T> {
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> source;


    public FilteringSequence(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        this.source = (Sequence<T>) sequence;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, KMappedMarker {
            public T nextValue;
            /**
             * Each iterator opens its own source iterator, so separate iterations do not share a
             * position unless the source itself returns one shared iterator.
             */
            public final Iterator<T> source = FilteringSequence.this.source.iterator();
            public int state = -1;

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            public final void computeNext() {
                if (this.source.hasNext()) {
                    T next = this.source.next();
                    // Example with source 1, 2, 5, 3 and a predicate x < 4: 1 and 2 are yielded, 5
                    // is rejected and ends iteration, and 3 is never read.
                    if (((Boolean) FilteringSequence.this.predicate.invoke(next)).booleanValue()) {
                        this.nextValue = next;
                        this.state = 1;
                        return;
                    }
                }
                // Reached both when the source is exhausted and when the predicate rejects an
                // element; the rejected element is consumed and dropped. Nothing moves the state
                // away from 0, so the rest of the source is never read.
                this.state = 0;
            }

            @Override
            public final T next() {
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                T value = this.nextValue;
                // Drops the reference so the iterator no longer holds the returned element, and
                // resets to -1 so the next call pulls a fresh element.
                this.nextValue = null;
                this.state = -1;
                return value;
            }

            @Override
            public final boolean hasNext() {
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state == 1) {
                    return true;
                }
                return false;
            }
        }
        return new FilteringIterator();
    }
}
