/*
 * Empty marker interface; it declares no members or behaviour of its own.
 */
package app.downloads;

public interface DownloadMarker {
}
