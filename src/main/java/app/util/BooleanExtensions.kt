package app.util

/** A missing value counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false
