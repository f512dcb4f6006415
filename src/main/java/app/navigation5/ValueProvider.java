/*
 * Single-method interface whose fetch returns an untyped Object on each call.
 */
package app.navigation5;

public interface ValueProvider {
    Object fetch();
}
