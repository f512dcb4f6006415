package app.helpers;

/**
 * String building helpers.
 */
public final class ContextAppender {

    private ContextAppender() {
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String appendAndToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
