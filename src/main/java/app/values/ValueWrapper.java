/*
 * Empty subclass that inherits all behavior from StringExtensions.
 */
package app.values;

public class ValueWrapper extends StringExtensions {
}
