/*
 * Empty interface with no members, usable only as a type marker.
 */
package app.dispatch2;

public interface DispatcherMarker {}
