package log

/**
 * This enum defines different log levels which are used to control how verbose logging is.
 */
enum class LogLevel {
  /**
   * Disable logging
   */
  NONE,

  /**
   * Only show fatal events.
   */
  FATAL,

  /**
   * Show error and fatal events.
   */
  ERROR,

  /**
   * Show warning, error and fatal events.
   */
  WARN,

  /**
   * Show all relevant events.
   */
  INFO,

  /**
   * Show all relevant events.
   */
  DEBUG,

  /**
   * Show all events.
   */
  VERBOSE;

  companion object {

    @JvmStatic
    fun fromInt(index: Int): LogLevel {
      // The index is the ordinal, NONE being 0 and VERBOSE 6. Any other value throws
      // ArrayIndexOutOfBoundsException.
      return values()[index]
    }
  }
}
