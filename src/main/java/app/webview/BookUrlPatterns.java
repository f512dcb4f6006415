package app.webview;

import kotlin.text.Regex;

/**
 * The pattern is unanchored, and the segment after /book/ may hold any characters except a slash.
 */
public final class BookUrlPatterns {
    // Captures the 10 to 13 digit number at the end of a /book/ path
    public static final Regex bookUrlPattern = new Regex("/book/[^/]+/(\\d{10,13})");

    /** The first match of the pattern in a URL path, or null; group 1 holds the ISBN. */
    public static kotlin.text.MatchResult matchPath(String path) {
        return bookUrlPattern.find(path, 0);
    }
}
