package app.model

/** An e-mail address as the profile stores it. */
typealias Email = String

/** A phone number (digits only, no leading "+") as the profile stores it. */
typealias Msisdn = String
