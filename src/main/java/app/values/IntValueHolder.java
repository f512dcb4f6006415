/*
 * Exposes a single int through getValue.
 */
package app.values;

public interface IntValueHolder {

    int getValue();
}
