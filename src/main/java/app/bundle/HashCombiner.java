package app.bundle;

/**
 * One step of a generated hashCode: adds the value's hash to the running result, then multiplies.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}
