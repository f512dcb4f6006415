/*
 * Wraps a long change id with value-based equality, hash code and string form.
 */
package app.model;

import marker.DisableFragmentGetContextFix;

@DisableFragmentGetContextFix
public final class ChangeId {
    public final long value;

    public ChangeId(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChangeId)) {
            return false;
        } else {
            long otherValue = ((ChangeId) other).value;
            // Equal only to another ChangeId with the same long; e.g. ChangeId(5) equals
            // ChangeId(5) but not the Long 5.
            return this.value == otherValue;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "ChangeId(value=" + this.value + ")";
    }
}
