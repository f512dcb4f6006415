package app.useractions

/**
 * A log line of the user actions sync, built only when the log level lets it through.
 */
interface LogMessage : () -> String
