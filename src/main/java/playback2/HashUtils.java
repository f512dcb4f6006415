package playback2;

public final class HashUtils {

    /**
     * Combine hash calculated from the received boolean value over the result of [base] multiplied by [multiplier].
     *
     * @param value the boolean value to hash.
     * @param base the original hash value.
     * @param multiplier the value used for multiplication.
     *
     * @return hash value comprised of the received [base] and hash from single [Boolean] received [value].
     */
    public static int combineHash(boolean value, int base, int multiplier) {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, base 0, multiplier
        // 31 and true give 38161. Overflow wraps silently.
        return (base + Boolean.hashCode(value)) * multiplier;
    }
}
