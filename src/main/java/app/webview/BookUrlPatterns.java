package app.webview;

import kotlin.text.Regex;

/**
 * The pattern is unanchored, and the segment after /book/ may hold any characters except a slash.
 */
public final class BookUrlPatterns {
    // Captures the 10 to 13 digit number at the end of a /book/ path
    public static final Regex bookUrlPattern = new Regex("/book/[^/]+/(\\d{10,13})");
}
