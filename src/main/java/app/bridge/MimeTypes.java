/*
 * Builds a fixed, read-only lookup from file extension to MIME type string once, at class load
 * time. Callers read the public map directly; nothing in this class changes it.
 */
package app.bridge;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MimeTypes {
    /**
     * Kotlin mapOf adds the pairs in order, so when a key repeats, only the value from its last
     * pair stays in the map.
     */
    public static final Map<String, String> mimeTypes = MapsKt.mapOf(new Pair[]{new Pair<>("", "audio/aac"), new Pair<>("css", "text/css"), new Pair<>("gif", "image/gif"), new Pair<>("html", "text/html"), new Pair<>("jpg", "image/jpeg"), new Pair<>("", "text/javascript"), new Pair<>("json", "application/json"), new Pair<>("", "audio/mpeg"), new Pair<>("", "video/mp4"), new Pair<>("", "video/mpeg"), new Pair<>("mpeg", "video/mpeg"), new Pair<>("", "audio/mp4"), new Pair<>("", "video/mp4"), new Pair<>("ogg", "audio/ogg"), new Pair<>("", "font/opentype"), new Pair<>("png", "image/png"), new Pair<>("", "font/truetype"), new Pair<>("", "font/truetype"), new Pair<>("txt", "text/plain"), new Pair<>("svg", "image/svg+xml"), new Pair<>("wav", "audio/wav"), new Pair<>("", ""), new Pair<>("woff", "font/woff"), new Pair<>("woff2", "font/woff2"), new Pair<>("", "application/xhtml+xml"), new Pair<>("xml", "text/xml")});
}
