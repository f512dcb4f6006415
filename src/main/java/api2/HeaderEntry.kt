package api2

/**
 * One HTTP response header: its name and its value.
 */
data class HeaderEntry(val name: String, val value: String)
