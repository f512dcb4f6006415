/*
 * Holds a mutable hash set of fragments, so duplicates are not stored.
 */
package api2;

import java.util.HashSet;

import mybooks.MyBooksExpandedFragment;

public final class ListenerSet {

    public final HashSet<MyBooksExpandedFragment> listeners = new HashSet<>();
}
