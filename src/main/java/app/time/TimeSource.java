package app.time;

/**
 * Clock interface with one method; implementations decide which clock is read.
 */
public interface TimeSource {

    /**
     * @return The current time in milliseconds.
     */
    long getCurrentTimeMillis();
}
