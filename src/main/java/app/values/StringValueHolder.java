/*
 * Exposes a single String through getValue.
 */
package app.values;

public interface StringValueHolder {

    String getValue();
}
