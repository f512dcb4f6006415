/*
 * Shared, mutable array holding the HTTP status codes 403 and 404.
 */
package api2;

public final class IgnoredStatusCodes {
    public static final Integer[] codes = {403, 404};
}
