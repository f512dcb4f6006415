package datetime

import app.time.DateTimeStrings
import java.time.OffsetDateTime

/** The change timestamps' text as the API takes it: the app's date-time format under the name the calls use. */
typealias DateTimeFormatting = DateTimeStrings

/** This time as the API's change timestamp text. */
fun OffsetDateTime.format(): String = DateTimeStrings.format(this)
